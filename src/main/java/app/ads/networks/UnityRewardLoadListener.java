/*
 * Load listener for the Unity rewarded placement that reports success or failure to
 * owner.rewardCallback.
 */
package app.ads.networks;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

/**
 * Tells the manager's reward callback whether the Unity rewarded placement loaded.
 */
public final class UnityRewardLoadListener implements IUnityAdsLoadListener {
    public final UnityManager owner;

    public UnityRewardLoadListener(UnityManager owner) {
        this.owner = owner;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        owner.rewardCallback.onAdLoaded();
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        // The error type and message are dropped, so only the fact of failure is passed on.
        // rewardCallback must be set before the load starts.
        owner.rewardCallback.onAdFailed();
    }
}
