/*
 * Joins the four network settings from PrefsHelper's preferences into one lowercase string and
 * starts each SDK whose name appears in it; Audience Network and Unity are skipped when already
 * initialized.
 */
package app.ads.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.UnityAds;

import app.ads.networks.UnityInitListener;
import app.navigation.PrefsHelper;

/**
 * Starts the ad networks the loaded settings name for the banner, interstitial, native or rewarded
 * ads.
 */
public final class AdsUtil {

    public static void initAds(Context context) {
        SharedPreferences preferences = new PrefsHelper(context).sharedPreferences;
        // One contains check covers all four slots in any letter case: Unity, 0, 0, AdMob becomes
        // unity 0 0 admob, which starts Unity and AdMob but not Audience Network.
        String networks = (preferences.getString("BannerNetwork", "0") + " "
                + preferences.getString("InterstitialNetwork", "0") + " "
                + preferences.getString("NativeNetwork", "0") + " "
                + preferences.getString("RewardNetwork", "0")).toLowerCase();
        if (networks.contains("admob")) {
            MobileAds.initialize(context);
        }
        if (networks.contains("facebook") && !AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds.initialize(context);
        }
        if (networks.contains("unity") && !UnityAds.isInitialized()) {
            // The game id comes from UnityGameID, with 0 when it is unset.
            UnityAds.initialize(context, preferences.getString("UnityGameID", "0"), new UnityInitListener());
        }
    }
}
