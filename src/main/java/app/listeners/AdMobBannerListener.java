/*
 * Reacts to banner load results by switching two views on the host, the placeholder and the ad
 * container. After each callback exactly one of them is visible.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import app.ads.networks.AdHost;

/**
 * Puts the loaded AdMob banner in the banner container in place of the placeholder; on failure
 * the placeholder stays and the container is hidden.
 */
public final class AdMobBannerListener extends AdListener {
    public final AdHost owner;
    /**
     * Stored but not read by either callback.
     */
    public final int kind;

    public AdMobBannerListener(AdHost owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded() {
        // A View can have only one parent, so the banner leaves any earlier one first.
        if (owner.bannerAd.getParent() != null) {
            ((ViewGroup) owner.bannerAd.getParent()).removeView(owner.bannerAd);
        }
        // The placeholder is hidden before the container is shown and filled.
        owner.placeholderLayout.setVisibility(View.GONE);
        owner.adContainer.setVisibility(View.VISIBLE);
        // Clearing first means the container never holds more than one banner, even if onAdLoaded
        // runs again.
        owner.adContainer.removeAllViews();
        owner.adContainer.addView(owner.bannerAd);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // The banner is not removed here. Whatever the container held stays inside it, hidden.
        owner.placeholderLayout.setVisibility(View.VISIBLE);
        owner.adContainer.setVisibility(View.GONE);
    }
}
