/*
 * Shared state for the Unity listeners: loadBanner creates a BannerView, keeps it with the
 * screen's placeholder and container layouts, and hands this manager to its listener, and
 * showBanner later swaps the placeholder for the banner. loadFallback allows one retry through
 * fallbackTried, and interstitialLoaded and rewardCallback are fields the other listeners read or
 * write.
 */
package app.ads.networks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.valsarel.freeskins.robuxclothes.R;

import app.ads.manager.AdCallback;
import app.ads.manager.AdDialog;

/**
 * Holds the activity plus the Unity ad state, dialog and banner layouts that the Unity listeners
 * read and update. Unity Ads is initialized with the game id when it is not yet.
 */
public final class UnityManager {
    public final Activity activity;
    public BannerView bannerView;
    public boolean interstitialLoaded;
    public boolean fallbackTried;
    public AdDialog loadingDialog;
    public AdCallback rewardCallback;
    public RelativeLayout placeholderLayout;
    public RelativeLayout adContainer;

    public UnityManager(Activity activity, String gameId) {
        this.activity = activity;
        // The check lets several managers exist without initializing the SDK twice; the
        // application context is passed rather than the activity.
        if (!UnityAds.isInitialized()) {
            UnityAds.initialize(activity.getApplicationContext(), gameId, new UnityInitListener());
        }
    }

    /**
     * Loads a 320x50 banner for the placement into the screen's banner area; the placeholder shows
     * until it loads.
     */
    public final void loadBanner(String placementId) {
        // Both layouts are looked up on every load, so the activity's current layout must contain
        // shimmerBanner and adView before this runs.
        placeholderLayout = activity.findViewById(R.id.shimmerBanner);
        adContainer = activity.findViewById(R.id.adView);
        bannerView = new BannerView(activity, placementId, new UnityBannerSize(320, 50));
        bannerView.setListener(new UnityBannerListener(this, placementId));
        bannerView.load();
    }

    /**
     * Tries a failed banner once more; after a second failure the placeholder stays.
     */
    public final void loadFallback(String placementId) {
        if (!fallbackTried) {
            // The flag is set before loading and nothing here clears it, so across all placements
            // a manager retries only once.
            fallbackTried = true;
            loadBanner(placementId);
        }
    }

    /**
     * Must run after loadBanner has filled placeholderLayout, adContainer and bannerView;
     * removeAllViews leaves only the current banner in the container.
     */
    public static void showBanner(UnityManager owner) {
        owner.placeholderLayout.setVisibility(View.GONE);
        owner.adContainer.setVisibility(View.VISIBLE);
        owner.adContainer.removeAllViews();
        owner.adContainer.addView(owner.bannerView);
    }

    /** Opens the intent when there is one, then finishes the activity when asked. */
    public final void navigate(Intent intent, boolean finish) {
        if (intent != null) activity.startActivity(intent);
        if (finish) activity.finish();
    }
}
