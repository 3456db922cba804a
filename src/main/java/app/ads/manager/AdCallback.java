/*
 * RewardCallback implements it, forwarding each event to the handler an AdManager holds.
 */
package app.ads.manager;

/**
 * The events of a rewarded ad that its listeners pass on: loaded, failed to load, reward earned.
 */
public interface AdCallback {
    void onAdLoaded();

    void onAdFailed();

    void onRewardEarned();
}
