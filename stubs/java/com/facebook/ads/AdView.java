package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for Facebook Audience Network's banner view, which no registry here serves. It makes no
 * network request: loadAd reports the banner loaded to its listener on the main thread.
 */
public class AdView extends FrameLayout implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        TextView label = new TextView(context);
        label.setText("Audience Network banner (stand-in)");
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(0xFFFFF59D);
        label.setTextColor(0xFF000000);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * getResources().getDisplayMetrics().density)));
        this.placementId = placementId;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        // Always reports success on a later main-looper turn without any request and never calls
        // onError, where the SDK fetches a banner and may fail.
        new Handler(Looper.getMainLooper()).post(() -> config.listener.onAdLoaded(this));
    }

    public void destroy() {
    }

    /** A load's configuration: the listener the load reports to. */
    public static class AdViewLoadConfig implements Ad.LoadAdConfig {
        AdListener listener;
    }

    /** Builds a load's configuration; the stand-in builder is the configuration it builds. */
    public static class AdViewLoadConfigBuilder extends AdViewLoadConfig
            implements Ad.LoadConfigBuilder {
        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public AdViewLoadConfig build() {
            return this;
        }
    }
}
