package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's NativeAdViewAttributes, which no registry here serves:
 * the call-to-action button's colours that NativeAdView.render applies.
 */
public class NativeAdViewAttributes {
    int buttonColor;
    int buttonBorderColor;
    int buttonTextColor;

    public NativeAdViewAttributes(Context context) {
    }

    public void setButtonColor(int color) {
        buttonColor = color;
    }

    public void setButtonBorderColor(int color) {
        buttonBorderColor = color;
    }

    public void setButtonTextColor(int color) {
        buttonTextColor = color;
    }
}
