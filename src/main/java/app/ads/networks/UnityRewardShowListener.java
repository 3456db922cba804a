/*
 * Show listener whose only work is in onUnityAdsShowComplete, where the completion state decides
 * whether owner.rewardCallback hears onRewardEarned.
 */
package app.ads.networks;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Tells the manager's reward callback the reward was earned when the Unity rewarded ad was watched
 * to completion; a skipped ad grants nothing.
 */
public final class UnityRewardShowListener implements IUnityAdsShowListener {
    public final UnityManager owner;

    public UnityRewardShowListener(UnityManager owner) {
        this.owner = owner;
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        // Any other state, such as SKIPPED, returns without calling the callback, so no failure
        // event is sent either.
        if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) {
            owner.rewardCallback.onRewardEarned();
        }
    }
}
