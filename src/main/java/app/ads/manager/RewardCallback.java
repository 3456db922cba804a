/*
 * Bridges AdCallback to RewardHandler: loaded maps to onRewardDismissed, failed to onRewardFailed
 * and earned to onRewardGranted, each looked up on target when the event arrives.
 */
package app.ads.manager;

import app.rewards.RewardHandler;

/**
 * Passes a rewarded ad's events on to the reward handler the screen set on the AdManager's rewardHandler.
 * Events are dropped while no handler is set.
 */
public final class RewardCallback implements AdCallback {
    public final AdManager target;

    public RewardCallback(AdManager target) {
        this.target = target;
    }

    /**
     * The handler learns the ad is ready through onRewardDismissed, as from the Facebook listener,
     * and shows it with AdManager.showReward.
     */
    @Override
    public void onAdLoaded() {
        // Copying the field into a local means the null check and the call see the same handler,
        // even if the field changes between them.
        RewardHandler handler = target.rewardHandler;
        if (handler != null) handler.onRewardDismissed();
    }

    @Override
    public void onAdFailed() {
        RewardHandler handler = target.rewardHandler;
        if (handler != null) handler.onRewardFailed();
    }

    @Override
    public void onRewardEarned() {
        RewardHandler handler = target.rewardHandler;
        if (handler != null) handler.onRewardGranted();
    }
}
