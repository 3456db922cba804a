/*
 * Show listener for a Unity interstitial whose completion clears owner.interstitialLoaded and
 * starts a new UnityAds.load through a UnityLoadListener on the same owner.
 */
package app.ads.networks;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Once a Unity interstitial has shown, marks none loaded and loads the placement again for the
 * next show.
 */
public final class UnityInterstitialShowListener implements IUnityAdsShowListener {
    public final UnityManager owner;
    public final String placementId;

    public UnityInterstitialShowListener(UnityManager owner, String placementId) {
        this.owner = owner;
        this.placementId = placementId;
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        owner.interstitialLoaded = false;
        // The reload uses the placement given at construction, not the callback's argument, and
        // runs for every completion state, skipped included.
        UnityAds.load(this.placementId, new UnityLoadListener(owner));
    }
}
