/*
 * Picks an ad network for each format (banner, interstitial, native, rewarded) from string
 * settings in shared preferences, and passes loading, showing and destroying to the matching
 * AdMob, Facebook or Unity host object. Each method compares the stored name case-insensitively
 * with "admob", "facebook" or "unity". A missing setting reads as "0", which matches none of them,
 * so the call takes its fallback branch. Show methods act only on ad objects or flags already
 * present on the hosts, so a show with nothing loaded just navigates or does nothing.
 * Interstitials pass through an AdDialog, and showInterstitialOrNavigate limits how often that
 * happens.
 */
package app.ads.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.RewardedVideoAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.valsarel.freeskins.robuxclothes.R;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.ellelix.valsarel.AdManager.NativeTemplates.TemplateView;

import app.navigation.PrefsHelper;
import app.ads.networks.AdHost;
import app.ads.networks.DismissAdAction;
import app.ads.networks.FacebookAdHost;
import app.ads.networks.FacebookBannerListener;
import app.ads.networks.FacebookInterstitialListener;
import app.ads.networks.FacebookNativeListener;
import app.ads.networks.FacebookRewardedListener;
import app.ads.networks.InterstitialLoadCallback;
import app.ads.networks.NativeTemplateListener;
import app.ads.networks.UnityLoadListener;
import app.ads.networks.UnityManager;
import app.ads.networks.UnityInterstitialShowListener;
import app.ads.networks.UnityRewardLoadListener;
import app.ads.networks.UnityRewardShowListener;

import app.rewards.RewardHandler;
import app.listeners.AdMobBannerListener;
import app.listeners.RewardContentListener;
import app.listeners.RewardLoadListener;
import app.callbacks.DownloadCallback;
import app.rewards.RewardEarnedListener;
import app.loaders.NativeLoadListener;
import app.loaders.UnityShowCallback;

public final class AdManager {

    /**
     * Static, so every AdManager instance shares one count for the life of the process;
     * showInterstitialOrNavigate resets it to 0 each time an ad is due.
     */
    public static int adCounter = 0;
    public AdHost adHost;
    public FacebookAdHost facebookAdHost;
    public UnityManager unityManager;
    public RewardHandler rewardHandler;

    public final Activity activity;
    /**
     * Number of navigations per interstitial, read once at construction. The default of 1 shows an
     * ad on every call, and 0 also shows one every time.
     */
    public final int adInterval;
    public final PrefsHelper prefs;

    public AdManager(Activity activity) {

        this.activity = activity;
        prefs = new PrefsHelper(activity.getApplicationContext());
        SharedPreferences sharedPreferences = prefs.sharedPreferences;

        adInterval = sharedPreferences.getInt("AdInterval", 1);

        adHost = new AdHost(activity);
        facebookAdHost = new FacebookAdHost(activity);

        String unity = sharedPreferences.getString("UnityGameID", "0");
        unityManager = new UnityManager(activity, unity);
    }

    /**
     * Fills the activity's adView container with a banner from the configured network. The AdMob
     * and Facebook hosts store the adView container and the shimmerBanner placeholder before the
     * request starts.
     */
    public final void loadBanner() {
        if (isBannerNetwork("admob")) {
            String unitId = prefs.sharedPreferences.getString("AdMobBanner", "0");
            Activity hostActivity = adHost.activity;
            adHost.adContainer = hostActivity.findViewById(R.id.adView);
            adHost.placeholderLayout = hostActivity.findViewById(R.id.shimmerBanner);
            AdView bannerView = adHost.bannerAd = new AdView(hostActivity.getApplicationContext());
            Display display = hostActivity.getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            // Adaptive banner width in dp
            int adWidth = (int) (metrics.widthPixels / metrics.density);
            // Example: a screen 1080 px wide at density 2.75 gives 392 dp, and the SDK picks the
            // anchored banner height for that width in the current orientation.
            bannerView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(hostActivity.getApplicationContext(), adWidth));
            adHost.bannerAd.setAdUnitId(unitId);
            adHost.bannerAd.loadAd(AdHost.buildAdRequest());
            adHost.bannerAd.setAdListener(new AdMobBannerListener(adHost, 2));
        } else if (isBannerNetwork("facebook")) {
            String unitId = prefs.sharedPreferences.getString("Facebook_Banner", "0");
            Activity hostActivity = facebookAdHost.activity;
            facebookAdHost.adContainer = hostActivity.findViewById(R.id.adView);
            facebookAdHost.placeholderLayout = hostActivity.findViewById(R.id.shimmerBanner);
            com.facebook.ads.AdView bannerView = new com.facebook.ads.AdView(hostActivity.getApplicationContext(), unitId,
                    com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            facebookAdHost.bannerAd = bannerView;
            bannerView.loadAd(bannerView.buildLoadAdConfig().withAdListener(new FacebookBannerListener(facebookAdHost)).build());
        } else if (isBannerNetwork("unity")) {
            unityManager.loadBanner(prefs.sharedPreferences.getString("UnityBanner", "0"));
        } else {
            // With no recognised banner network, the whole banner area is hidden. If bodyBanner is
            // not in the layout, findViewById returns null and the resulting exception is ignored.
            try {
                activity.findViewById(R.id.bodyBanner).setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Only starts an interstitial request and shows nothing. The AdMob result goes to
     * InterstitialLoadCallback, the Facebook ad object is stored on facebookAdHost at once, and
     * the Unity outcome goes to UnityLoadListener. An unknown network does nothing.
     */
    public final void loadInterstitial() {
        if (isInterstitialNetwork("admob")) {
            String unitId = prefs.sharedPreferences.getString("AdMobInterstitial", "0");
            InterstitialAd.load(adHost.activity.getApplicationContext(), unitId, AdHost.buildAdRequest(),
                    new InterstitialLoadCallback(adHost, unitId));
        } else if (isInterstitialNetwork("facebook")) {
            String unitId = prefs.sharedPreferences.getString("Facebook_Interstitial", "0");
            com.facebook.ads.InterstitialAd ad = new com.facebook.ads.InterstitialAd(facebookAdHost.activity.getApplicationContext(),
                    unitId);
            facebookAdHost.interstitialAd = ad;
            ad.loadAd(ad.buildLoadAdConfig().withAdListener(new FacebookInterstitialListener(facebookAdHost)).build());
        } else if (isInterstitialNetwork("unity")) {
            String unitId = prefs.sharedPreferences.getString("UnityInterstitial", "0");
            UnityAds.load(unitId, new UnityLoadListener(unityManager));
        }
    }

    /**
     * Shows the shimmerNative placeholder and hides the ad view before requesting; both views are
     * passed to the load listeners.
     */
    public final void loadNative() {
        if (prefs.sharedPreferences.getString("NativeNetwork", "0").equalsIgnoreCase("admob")) {
            String unitId = prefs.sharedPreferences.getString("AdMobNative", "0");
            Activity hostActivity = adHost.activity;
            RelativeLayout shimmer = hostActivity.findViewById(R.id.shimmerNative);
            TemplateView template = hostActivity.findViewById(R.id.native_view);
            shimmer.setVisibility(View.VISIBLE);
            template.setVisibility(View.GONE);
            // The AdMob native ad is requested with custom mute support and the AdChoices icon in
            // the top-right corner, and is rendered into the TemplateView.
            new AdLoader.Builder(hostActivity.getApplicationContext(), unitId).forNativeAd(new NativeLoadListener(adHost, template, shimmer))
                    .withAdListener(new NativeTemplateListener(template, shimmer))
                    .withNativeAdOptions(new NativeAdOptions.Builder().setRequestCustomMuteThisAd(true)
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()).build().loadAd(AdHost.buildAdRequest());
        } else if (prefs.sharedPreferences.getString("NativeNetwork", "0").equalsIgnoreCase("facebook")) {
            String unitId = prefs.sharedPreferences.getString("Facebook_Native", "0");
            Activity hostActivity = facebookAdHost.activity;
            RelativeLayout shimmer = hostActivity.findViewById(R.id.shimmerNative);
            FrameLayout nativeLayout = hostActivity.findViewById(R.id.native_ad_layout);
            shimmer.setVisibility(View.VISIBLE);
            nativeLayout.setVisibility(View.GONE);
            NativeAd ad = new NativeAd(hostActivity.getApplicationContext(), unitId);
            facebookAdHost.nativeAd = ad;
            // MediaCacheFlag.ALL has the Facebook SDK cache all of the native ad's media as part
            // of loading.
            ad.loadAd(ad.buildLoadAdConfig().withAdListener(new FacebookNativeListener(facebookAdHost, shimmer, nativeLayout))
                    .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build());
        } else if (!prefs.sharedPreferences.getString("NativeNetwork", "0").equalsIgnoreCase("unity")) {
            try {
                activity.findViewById(R.id.native_ad_reserve).setVisibility(View.GONE);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Requests a rewarded ad from the network chosen by isRewardNetwork and installs a callback,
     * built with this manager, on the matching host. The callback is assigned right after the
     * request starts, not when it completes.
     */
    public final void loadReward() {
        if (isRewardNetwork("admob")) {
            String unitId = prefs.sharedPreferences.getString("AdMobReward", "0");
            RewardedAd.load(adHost.activity.getApplicationContext(), unitId, AdHost.buildAdRequest(),
                    new RewardLoadListener(adHost, 2));
            adHost.adCallback = new RewardCallback(this);
        } else if (isRewardNetwork("facebook")) {
            String unitId = prefs.sharedPreferences.getString("Facebook_Reward", "0");
            RewardedVideoAd ad = new RewardedVideoAd(facebookAdHost.activity.getApplicationContext(), unitId);
            facebookAdHost.rewardedVideoAd = ad;
            ad.loadAd(ad.buildLoadAdConfig().withAdListener(new FacebookRewardedListener(facebookAdHost)).build());
            facebookAdHost.adCallback = new DownloadCallback(this, 17);
        } else if (isRewardNetwork("unity")) {
            String unitId = prefs.sharedPreferences.getString("UnityReward", "0");
            UnityAds.load(unitId, new UnityRewardLoadListener(unityManager));
            unityManager.rewardCallback = new RewardCallback(this);
        }
    }

    public final boolean isBannerNetwork(String name) {
        return prefs.sharedPreferences.getString("BannerNetwork", "0").equalsIgnoreCase(name);
    }

    public final boolean isInterstitialNetwork(String name) {
        return prefs.sharedPreferences.getString("InterstitialNetwork", "0").equalsIgnoreCase(name);
    }

    // Without a "RewardNetwork" setting, rewarded ads use the interstitial network.
    public final boolean isRewardNetwork(String name) {
        return prefs.sharedPreferences.getString("RewardNetwork", prefs.sharedPreferences.getString("InterstitialNetwork", "0")).equalsIgnoreCase(name);
    }

    /**
     * Destroys only the banner of the network configured now. The null checks cover a call made
     * before loadBanner or one where no banner view was created.
     */
    public final void destroyBanner() {
        if (isBannerNetwork("admob")) {
            if (adHost != null && adHost.bannerAd != null) {
                adHost.bannerAd.destroy();
            }
        } else if (isBannerNetwork("facebook")) {
            if (facebookAdHost != null && facebookAdHost.bannerAd != null) {
                facebookAdHost.bannerAd.destroy();
            }
        } else if (isBannerNetwork("unity")) {
            if (unityManager != null && unityManager.bannerView != null) {
                unityManager.bannerView.destroy();
            }
        }
    }

    // Shows an interstitial on every adInterval-th call, otherwise navigates directly
    public final void showInterstitialOrNavigate(View preLoader, Intent intent, boolean finish) {
        // Example with adInterval 3: calls one and two only navigate. The third raises adCounter
        // to 3, and since 3 % 3 == 0 it resets the count and shows the ad. An interval of 0 skips
        // counting, which also avoids a modulo by zero.
        if (adInterval != 0) {
            adCounter++;
            if (adCounter % adInterval == 0) {
                adCounter = 0;
                showInterstitial(preLoader, intent, finish);
            } else {
                if (intent != null) activity.startActivity(intent);
                if (finish) activity.finish();
            }
        } else {
            showInterstitial(preLoader, intent, finish);
        }
    }

    /**
     * Uses the loading AdDialog when the configured network has an interstitial ready. Otherwise
     * it starts intent if it is non-null and finishes the activity when finish is true. With the
     * dialog, its callback receives the view, intent and finish flag, so navigation waits until
     * the dialog's delay ends.
     */
    public final void showInterstitial(View preLoader, Intent intent, boolean finish) {
        if (isInterstitialNetwork("admob")) {
            Activity hostActivity = adHost.activity;
            if (adHost.interstitialAd != null) {
                try {
                    // The triggering view is made unclickable while the dialog is up, so it cannot
                    // start a second show.
                    if (preLoader != null) preLoader.setClickable(false);
                    adHost.loadingDialog = new AdDialog(hostActivity);
                    // Assigned after the AdDialog constructor returns; the dialog reads it only
                    // when its delayed task fires.
                    adHost.loadingDialog.callback = new DismissAdAction(
                            adHost, preLoader, intent, finish, 0);
                } catch (Exception e) {
                    // If the dialog cannot be created, navigation happens first and the ad is then
                    // shown at once, with no delay.
                    if (intent != null) hostActivity.startActivity(intent);
                    if (finish) hostActivity.finish();
                    adHost.interstitialAd.show(hostActivity);
                }
            } else {
                if (intent != null) hostActivity.startActivity(intent);
                if (finish) hostActivity.finish();
            }
        } else if (isInterstitialNetwork("facebook")) {
            Activity hostActivity = facebookAdHost.activity;
            // The Facebook ad object exists as soon as loading starts, so isAdLoaded() must also
            // be true before it is shown.
            if (facebookAdHost.interstitialAd != null && facebookAdHost.interstitialAd.isAdLoaded()) {
                try {
                    if (preLoader != null) preLoader.setClickable(false);
                    facebookAdHost.loadingDialog = new AdDialog(hostActivity);
                    facebookAdHost.loadingDialog.callback = new DismissAdAction(
                            facebookAdHost, preLoader, intent, finish, 1);
                } catch (Exception e) {
                    if (intent != null) hostActivity.startActivity(intent);
                    if (finish) hostActivity.finish();
                    facebookAdHost.interstitialAd.show();
                }
            } else {
                if (intent != null) hostActivity.startActivity(intent);
                if (finish) hostActivity.finish();
            }
        } else if (isInterstitialNetwork("unity")) {
            String unityId = prefs.sharedPreferences.getString("UnityInterstitial", "0");
            try {
                // Unity keeps no ad object here, so the interstitialLoaded flag on unityManager
                // decides the show; when it is false, navigation happens at once.
                if (!unityManager.interstitialLoaded) {
                    unityManager.navigate(intent, finish);
                    return;
                }
                Activity unityActivity = unityManager.activity;
                try {
                    if (preLoader != null) preLoader.setClickable(false);
                    unityManager.loadingDialog = new AdDialog(unityActivity);
                    unityManager.loadingDialog.callback = new UnityShowCallback(
                            unityManager, preLoader, intent, finish, unityId);
                } catch (Exception e) {
                    // Dialog could not be shown: navigate and show the ad directly
                    unityManager.navigate(intent, finish);
                    UnityAds.show(unityActivity, unityId, new UnityAdsShowOptions(),
                            new UnityInterstitialShowListener(unityManager, unityId));
                }
            } catch (Exception e) {
                // Any other exception in the Unity path still navigates, so a failure does not
                // stop the screen change.
                unityManager.navigate(intent, finish);
            }
        } else {
            // No interstitial network is configured, so navigation happens directly.
            if (intent != null) activity.startActivity(intent);
            if (finish) activity.finish();
        }
    }

    /**
     * Shows a rewarded ad if the configured network has one ready. With nothing loaded the call
     * does nothing, and no navigation follows. Reward handling is left to the listeners and to the
     * callbacks installed by loadReward.
     */
    public final void showReward() {
        if (isRewardNetwork("admob")) {
            if (adHost.rewardedAd != null) {
                adHost.rewardedAd.show(
                        adHost.activity,
                        new RewardEarnedListener(adHost, 16)
                );
                adHost.rewardedAd.setFullScreenContentCallback(new RewardContentListener(adHost, 5));
            }
        } else if (isRewardNetwork("facebook")) {
            if (facebookAdHost.rewardedVideoAd != null && facebookAdHost.rewardedVideoAd.isAdLoaded()) {
                facebookAdHost.rewardedVideoAd.show();
            }
        } else if (isRewardNetwork("unity")) {
            String unityId = prefs.sharedPreferences.getString("UnityReward", "0");
            try {
                // Exceptions from the Unity show call are swallowed, so a failure shows nothing.
                UnityAds.show(unityManager.activity, unityId, new UnityAdsShowOptions(),
                        new UnityRewardShowListener(unityManager));
            } catch (Exception e) {
            }
        }
    }

}
