/*
 * Robolectric tests that drive AdManager through a small activity. Ad settings are stored in
 * preferences before the activity is built, so the manager sees them, and the main looper is then
 * idled so posted ad callbacks arrive. Static state shared between tests, the ad counter and the
 * reward grant flag, is reset after each test so the interval and grant checks do not depend on
 * test order.
 */
package app.ads.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.ellelix.valsarel.AdManager.NativeTemplates.TemplateView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.valsarel.freeskins.robuxclothes.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.rewards.RewardHandler;
import app.navigation.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /** A screen with the shared banner area and the native ad area. */
    public static class AdScreen extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle state) {
            // The theme is set before super.onCreate so AppCompat views inflate against it.
            setTheme(R.style.AppTheme);
            super.onCreate(state);
            setContentView(R.layout.banner);
            // The native ad layout is added on top of the banner layout, at full width (-1) and
            // wrapped height (-2), so both ad areas exist on one screen.
            addContentView(getLayoutInflater().inflate(R.layout.native_ad, null), new ViewGroup.LayoutParams(-1, -2));
        }
    }

    @After
    public void reset() {
        // Zeroed so each test starts its interstitial interval count afresh.
        AdManager.adCounter = 0;
        RewardedAd.grantReward = false;
    }

    /** Stores the settings as the splash screen does (name, value pairs) and opens a screen. */
    private static AdScreen screen(String... settings) {
        PrefsHelper prefs = new PrefsHelper(RuntimeEnvironment.getApplication());
        // Arguments are read in pairs; an odd count throws ArrayIndexOutOfBoundsException on the
        // last name.
        for (int i = 0; i < settings.length; i += 2) prefs.editor.putString(settings[i], settings[i + 1]);
        // Every screen gets an interval of 2, and commit writes synchronously before the activity
        // exists.
        prefs.editor.putInt("AdInterval", 2).commit();
        return Robolectric.buildActivity(AdScreen.class).setup().get();
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerShowsTheNamedNetworksStandInAndHidesForZero() {
        // Each row pairs a setting value with the class name expected as the banner container's
        // first child.
        String[][] networks = {{"admob", "com.google.android.gms.ads.AdView"},
                {"Facebook", "com.facebook.ads.AdView"}, {"unity", "com.unity3d.services.banners.BannerView"}};
        for (String[] network : networks) {
            AdScreen activity = screen("BannerNetwork", network[0]);
            new AdManager(activity).loadBanner();
            idle();
            ViewGroup container = activity.findViewById(R.id.adView);
            assertEquals(network[1], container.getChildAt(0).getClass().getName());
            // The shimmer placeholder is hidden once the banner is in place.
            assertEquals(View.GONE, activity.findViewById(R.id.shimmerBanner).getVisibility());
        }
        AdScreen activity = screen("BannerNetwork", "0");
        new AdManager(activity).loadBanner();
        // No idle is needed here: for network "0" the whole banner body hides during loadBanner
        // itself.
        assertEquals(View.GONE, activity.findViewById(R.id.bodyBanner).getVisibility());
    }

    @Test
    public void interstitialFollowsTheIntervalAndNavigatesWithAndWithoutAnAd() {
        AdScreen activity = screen("InterstitialNetwork", "admob");
        AdManager manager = new AdManager(activity);
        Intent intent = new Intent(activity, AdScreen.class);
        // Without an ad both calls navigate at once, the second being the interval's turn.
        for (int call = 0; call < 2; call++) {
            manager.showInterstitialOrNavigate(null, intent, false);
            assertEquals(intent, shadowOf(activity).getNextStartedActivity());
        }
        manager.loadInterstitial();
        idle();
        // The third call is not the interval's turn, so even with an ad loaded it navigates at
        // once and opens no dialog.
        manager.showInterstitialOrNavigate(null, intent, false);
        assertEquals(intent, shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        // The interval's turn: the loading dialog waits two seconds, then navigation and the ad.
        manager.showInterstitialOrNavigate(null, intent, false);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Advancing the looper clock by two seconds lets the delayed navigation and the ad run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(intent, shadowOf(activity).getNextStartedActivity());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        // The ad was shown and closed, and the next one loaded in its place.
        assertNotNull(manager.adHost.interstitialAd);
    }

    @Test
    public void nativeAdFillsTheTemplate() {
        AdScreen activity = screen("NativeNetwork", "admob");
        new AdManager(activity).loadNative();
        idle();
        TemplateView template = activity.findViewById(R.id.native_view);
        assertEquals(View.VISIBLE, template.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.shimmerNative).getVisibility());
        assertEquals("Stand-in native ad", template.headlineView.getText().toString());
    }

    @Test
    public void rewardReachesItsListenerOnlyWhenGranted() {
        AdManager manager = new AdManager(screen("InterstitialNetwork", "admob"));
        // A one-slot array lets the anonymous handler count grants.
        int[] granted = {0};
        manager.rewardHandler = new RewardHandler() {
            @Override public void onRewardGranted() { granted[0]++; }
            @Override public void onRewardFailed() { }
            // A dismissed reward asks the manager to show again.
            @Override public void onRewardDismissed() { manager.showReward(); }
        };
        manager.loadReward();
        idle();
        // Loading without the grant flag does not reach onRewardGranted.
        assertEquals(0, granted[0]);
        RewardedAd.grantReward = true;
        manager.loadReward();
        idle();
        // With the flag set, one load leads to exactly one grant.
        assertEquals(1, granted[0]);
        // A reward network of its own is used over the interstitial one.
        AdManager unity = new AdManager(screen("InterstitialNetwork", "admob", "RewardNetwork", "unity"));
        unity.loadReward();
        // The unity path is checked through its stored callback rather than by idling the looper.
        assertNotNull(unity.unityManager.rewardCallback);
    }
}
