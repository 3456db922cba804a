package com.unity3d.ads;

/**
 * Stand-in for Unity Ads' UnityAdsShowOptions, which no registry here serves: no options.
 */
public class UnityAdsShowOptions {
}
