/*
 * Holds one activity's ad state as public fields: the banner, interstitial, rewarded and native
 * ads, a loading dialog, a callback and two layouts. Load callbacks such as
 * InterstitialLoadCallback write the loaded ad back into these fields.
 */
package app.ads.networks;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.ads.manager.AdCallback;
import app.ads.manager.AdDialog;

public final class AdHost {
    public final Activity activity;
    public AdView bannerAd;
    public InterstitialAd interstitialAd;
    public RewardedAd rewardedAd;
    public NativeAd nativeAd;
    public AdDialog loadingDialog;
    public AdCallback adCallback;
    public RelativeLayout placeholderLayout;
    public RelativeLayout adContainer;

    public AdHost(Activity targetActivity) {
        this.activity = targetActivity;
    }

    public static AdRequest buildAdRequest() {
        RequestConfiguration.Builder configurationBuilder = MobileAds.getRequestConfiguration().toBuilder();
        configurationBuilder.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_MA);

        RequestConfiguration configuration = configurationBuilder.build();
        // The configuration is set on MobileAds globally, so the MA rating cap applies to every
        // later request in the process, not only to the one returned here.
        MobileAds.setRequestConfiguration(configuration);

        return new AdRequest.Builder().build();
    }
}
