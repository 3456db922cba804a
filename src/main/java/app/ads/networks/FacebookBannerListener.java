/*
 * Swaps a banner slot between a placeholder and the ad. A load error shows the placeholder and
 * hides the container; a successful load moves the host's banner view into the container and hides
 * the placeholder.
 */
package app.ads.networks;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public final class FacebookBannerListener implements AdListener {
    public final FacebookAdHost owner;

    public FacebookBannerListener(FacebookAdHost owner) { this.owner = owner; }
    @Override public void onError(Ad ad, AdError adError) {
        owner.placeholderLayout.setVisibility(View.VISIBLE);
        owner.adContainer.setVisibility(View.GONE);
    }
    @Override public void onAdLoaded(Ad ad) {
        try {
            if (owner.bannerAd != null) {
                // A view can have only one parent, so the banner is detached from any earlier
                // container before addView, which would otherwise throw.
                if (owner.bannerAd.getParent() != null) {
                    ((ViewGroup) owner.bannerAd.getParent()).removeView(owner.bannerAd);
                }
                owner.placeholderLayout.setVisibility(View.GONE);
                owner.adContainer.setVisibility(View.VISIBLE);
                owner.adContainer.removeAllViews();
                owner.adContainer.addView(owner.bannerAd);
                owner.adContainer.invalidate();
            }
        } catch (Exception ignored) {}
    }
    @Override public void onAdClicked(Ad ad) {}
    @Override public void onLoggingImpression(Ad ad) {}
}
