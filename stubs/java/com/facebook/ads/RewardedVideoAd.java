package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Facebook Audience Network's RewardedVideoAd, which no registry here serves. It
 * makes no network request: a load reports the ad loaded; show reports the video completed only
 * while a test has set grantReward, then reports it closed, on the main thread.
 */
public class RewardedVideoAd implements Ad {
    /** Set by a test to have the next shows grant their reward. */
    public static boolean grantReward;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        listener = config.listener;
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
        // Completion is reported only while grantReward is set, and both callbacks run on one turn
        // with no video shown, where the SDK reports completion after the user watches it.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (grantReward) listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        });
    }

    /** A load's configuration: the listener the load reports to. */
    public static class RewardedVideoLoadAdConfig implements Ad.LoadAdConfig {
        RewardedVideoAdListener listener;
    }

    /** Builds a load's configuration; the stand-in builder is the configuration it builds. */
    public static class RewardedVideoAdLoadConfigBuilder extends RewardedVideoLoadAdConfig
            implements Ad.LoadConfigBuilder {
        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public RewardedVideoLoadAdConfig build() {
            return this;
        }
    }
}
