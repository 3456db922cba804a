package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's RewardedVideoAdListener, which no registry here serves.
 */
public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
