/*
 * Holds an activity together with the Audience Network ad objects, loading dialog and layouts that
 * the Facebook listeners and DismissAdAction read and update through public fields.
 */
package app.ads.networks;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.RewardedVideoAd;

import app.ads.manager.AdDialog;
import app.callbacks.DownloadCallback;

public final class FacebookAdHost {
    public final Activity activity;
    public AdView bannerAd;
    public InterstitialAd interstitialAd;
    public RewardedVideoAd rewardedVideoAd;
    public NativeAd nativeAd;
    /**
     * FacebookRewardedListener casts this callback's target to AdManager to reach its
     * rewardHandler.
     */
    public DownloadCallback adCallback;
    /**
     * DismissAdAction dismisses this dialog and sets the field back to null.
     */
    public AdDialog loadingDialog;

    public RelativeLayout placeholderLayout;
    public RelativeLayout adContainer;

    public FacebookAdHost(Activity targetActivity) {
        this.activity = targetActivity;
        // Initializes Audience Network only when it does not yet report itself initialized, using
        // the application context.
        if (!AudienceNetworkAds.isInitialized(this.activity.getApplicationContext())) {
            AudienceNetworkAds.initialize(this.activity.getApplicationContext());
        }
    }
}
