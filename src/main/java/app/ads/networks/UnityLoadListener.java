package app.ads.networks;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

/**
 * interstitialLoaded records whether the latest load succeeded. A single flag serves every placement, and
 * any failure clears it.
 */
public final class UnityLoadListener implements IUnityAdsLoadListener
{
    public final UnityManager owner;

    public UnityLoadListener(UnityManager owner)
    {
        this.owner = owner;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId)
    {
        owner.interstitialLoaded = true;
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError unityAdsLoadError, String message)
    {
        owner.interstitialLoaded = false;
    }
}
