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

    public LoadConfig buildLoadAdConfig() {
        return new LoadConfig();
    }

    public void loadAd(LoadConfig config) {
        listener = (RewardedVideoAdListener) config.listener;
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
        new Handler(Looper.getMainLooper()).post(() -> {
            if (grantReward) listener.onRewardedVideoCompleted();
            listener.onRewardedVideoClosed();
        });
    }
}
