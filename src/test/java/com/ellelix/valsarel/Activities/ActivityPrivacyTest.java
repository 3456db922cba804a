/*
 * Checks that the privacy screen loads its policy page from the app's bundled assets into its web
 * view, that this asset really contains a privacy policy, and that full load progress hides the
 * progress indicator.
 */
package com.ellelix.valsarel.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.valsarel.freeskins.robuxclothes.R;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityPrivacyTest {

    @Test
    public void showsBundledPolicyAndHidesProgressWhenLoaded() throws Exception {
        ActivityPrivacy privacy = Robolectric.buildActivity(ActivityPrivacy.class).setup().get();
        WebView web = privacy.findViewById(R.id.web_view);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(web).getLastLoadedUrl());
        String page = new String(privacy.getAssets().open("privacy_policy.html").readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page.contains("Privacy Policy"));

        // Calling the chrome client directly fires the callback the web view would send at the end
        // of a load, and 100 is the finished value that hides the indicator.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, privacy.findViewById(R.id.progress).getVisibility());
    }
}
