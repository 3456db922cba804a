package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Unity Ads' UnityAds, which no registry here serves. It makes no network request:
 * initializing reports completion, a load reports the placement loaded, and show reports the ad
 * started and then completed, each on the main thread. A show completes as COMPLETED (the reward
 * earned) only while a test has set grantReward, otherwise as SKIPPED.
 */
public class UnityAds {
    /** Set by a test to have the next shows complete with their reward. */
    public static boolean grantReward;
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Context context, String gameId, IUnityAdsInitializationListener listener) {
        // Set at once, whatever the game id; Unity reports true only after initialization
        // succeeds.
        initialized = true;
        new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onUnityAdsAdLoaded(placementId));
    }

    /**
     * Shows without a prior load here; Unity fails such a show.
     */
    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowComplete(placementId, grantReward
                    ? UnityAdsShowCompletionState.COMPLETED : UnityAdsShowCompletionState.SKIPPED);
        });
    }

    public enum UnityAdsInitializationError {
        INTERNAL_ERROR
    }

    public enum UnityAdsLoadError {
        NO_FILL
    }

    public enum UnityAdsShowCompletionState {
        SKIPPED, COMPLETED
    }
}
