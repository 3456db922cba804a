/*
 * Receives the result of Unity Ads initialization and ignores both success and failure, keeping no
 * state either way.
 */
package app.ads.networks;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class UnityInitListener implements IUnityAdsInitializationListener {
    @Override public void onInitializationComplete() {}
    @Override public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {}
}
