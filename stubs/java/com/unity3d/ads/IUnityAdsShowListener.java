package com.unity3d.ads;

/**
 * Stand-in for Unity Ads' IUnityAdsShowListener, which no registry here serves: the start and
 * completion of a show.
 */
public interface IUnityAdsShowListener {
    void onUnityAdsShowStart(String placementId);

    void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state);
}
