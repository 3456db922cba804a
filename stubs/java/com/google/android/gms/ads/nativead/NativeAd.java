package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for Google Mobile Ads' NativeAd, which no registry here serves: a fixed ad with a
 * headline, body and call to action, no store, advertiser, rating or icon.
 */
public class NativeAd {

    /**
     * Fixed text here, whereas the SDK returns the headline of the ad it loaded.
     */
    public String getHeadline() {
        return "Stand-in native ad";
    }

    public String getBody() {
        return "No network request was made.";
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getStore() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
