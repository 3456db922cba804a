package com.unity3d.ads;

/**
 * Stand-in for Unity Ads' IUnityAdsInitializationListener, which no registry here serves.
 */
public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
