/*
 * Three callbacks that a screen implements to follow one rewarded-ad attempt through to its reward
 * or its failure.
 */
package app.rewards;

/**
 * The reward handler a screen sets on AdManager.rewardHandler. Every network's rewarded-ad listeners call
 * onRewardDismissed once the ad has loaded (the handler then shows it with AdManager.showReward),
 * onRewardGranted when the reward is earned and onRewardFailed when the ad does not load.
 */
public interface RewardHandler {
    void onRewardGranted();

    void onRewardFailed();

    void onRewardDismissed();
}
