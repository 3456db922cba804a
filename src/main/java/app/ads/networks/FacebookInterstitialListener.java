/*
 * Keeps the host's interstitial reloading: each time the shown interstitial is dismissed, loadAd
 * is called on the same ad object so a fresh ad is ready for the next show, and every other event
 * is ignored.
 */
package app.ads.networks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public final class FacebookInterstitialListener implements InterstitialAdListener {
    public final FacebookAdHost owner;

    public FacebookInterstitialListener(FacebookAdHost owner) { this.owner = owner; }
    @Override public void onInterstitialDisplayed(Ad ad) {}
    @Override public void onInterstitialDismissed(Ad ad) { owner.interstitialAd.loadAd(); }
    @Override public void onError(Ad ad, AdError adError) {}
    @Override public void onAdLoaded(Ad ad) {}
    @Override public void onAdClicked(Ad ad) {}
    @Override public void onLoggingImpression(Ad ad) {}
}
