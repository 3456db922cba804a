package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.Button;

/**
 * Stand-in for Facebook Audience Network's NativeAdView, which no registry here serves: render
 * makes a call-to-action button in the given colours instead of the network's ad view.
 */
public class NativeAdView {
    public static View render(Context context, NativeAd nativeAd, NativeAdViewAttributes attributes) {
        Button button = new Button(context);
        button.setText("Stand-in native ad");
        // Applies only the text colour, whereas the SDK renders the whole ad.
        button.setTextColor(attributes.buttonTextColor);
        return button;
    }
}
