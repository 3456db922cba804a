/*
 * Shows the privacy policy page bundled in the app assets in a WebView under the drawer header,
 * which is set up with category 9 and no ad manager. A progress bar tracks the page while it
 * loads.
 */
package com.ellelix.valsarel.Activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import listener.PrivacyWebViewClient;
import app.navdrawer.NavDrawerController;

import com.valsarel.freeskins.robuxclothes.R;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityPrivacy extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        TextView category = findViewById(R.id.category);
        ImageView drawerButton = findViewById(R.id.drawerButton);

        new NavDrawerController(this, null)
                .setupCategoryButtons(drawerButton, category, 9);

        WebView webView = findViewById(R.id.web_view);
        ProgressBar progress = findViewById(R.id.progress);

        // JavaScript is enabled for the asset page. Rendering uses a software layer, and the
        // transparent background lets the layout behind show through.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/privacy_policy.html");
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The progress bar is made visible on every progress report and hidden once progress
        // reaches 100, so each new load shows it again.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progress.setVisibility(View.VISIBLE);

                progress.setProgress(newProgress);

                if (newProgress == 100) {
                    progress.setVisibility(View.GONE);
                }
            }
        });

        webView.setWebViewClient(new PrivacyWebViewClient(webView));

    }
}
