/*
 * Stores the result of an interstitial load on the host. A failure clears interstitialAd so the
 * host holds no stale ad, and a success stores the ad and attaches a full-screen content callback
 * built from this loader, which carries the host and ad unit id.
 */
package app.ads.networks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.fullscreen.FullScreenCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback
{
    public final AdHost owner;
    public final String adUnitId;

    public InterstitialLoadCallback(AdHost owner, String adUnitId)
    {
        this.owner = owner;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError)
    {
        owner.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitial)
    {
        owner.interstitialAd = interstitial;

        interstitial.setFullScreenContentCallback(new FullScreenCallback(this, 4));
    }
}
