package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Facebook Audience Network's InterstitialAd, which no registry here serves. It makes
 * no network request: a load reports the ad loaded, and show reports it displayed and then
 * dismissed, each on the main thread. A shown ad counts as loaded again only after a new load.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        loadAd();
    }

    /** Loads again, reporting to the listener of the last configured load. */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        // Displayed and dismissed are reported back to back on one main-looper turn, with no
        // full-screen ad, impression or click, where the SDK shows an ad the user must close.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        });
    }

    /** A load's configuration: the listener the load reports to. */
    public static class InterstitialLoadAdConfig implements Ad.LoadAdConfig {
        InterstitialAdListener listener;
    }

    /** Builds a load's configuration; the stand-in builder is the configuration it builds. */
    public static class InterstitialAdLoadConfigBuilder extends InterstitialLoadAdConfig
            implements Ad.LoadConfigBuilder {
        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
