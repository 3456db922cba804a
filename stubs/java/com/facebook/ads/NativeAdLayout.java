package com.facebook.ads;

import android.content.Context;

import com.facebook.ads.internal.api.AdComponentFrameLayout;

/**
 * Stand-in for Facebook Audience Network's NativeAdLayout, which no registry here serves: a plain
 * frame that holds a rendered native ad.
 */
public class NativeAdLayout extends AdComponentFrameLayout {
    public NativeAdLayout(Context context) {
        super(context);
    }
}
