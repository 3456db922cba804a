/*
 * Renders a loaded native ad into a frame, replacing a placeholder. The listener reads the host's
 * nativeAd and activity, builds styling attributes, renders the ad through NativeAdView.render
 * inside a fresh NativeAdLayout and gives it a fixed height. Errors, clicks, impressions and media
 * downloads are ignored, so after a failed load the placeholder stays as it was.
 */
package app.ads.networks;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdViewAttributes;
import com.valsarel.freeskins.robuxclothes.R;

public final class FacebookNativeListener implements NativeAdListener {
    public final FacebookAdHost owner;
    public final RelativeLayout placeholder;
    public final FrameLayout nativeContainer;

    public FacebookNativeListener(FacebookAdHost owner, RelativeLayout placeholder, FrameLayout nativeContainer) {
        this.owner = owner;
        this.placeholder = placeholder;
        this.nativeContainer = nativeContainer;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Acts only when the callback is for the ad the host currently holds, so a callback from
        // an ad that has since been replaced is dropped. unregisterView detaches the ad from views
        // it was bound to before it is rendered again.
        if (owner.nativeAd != null && owner.nativeAd == ad) {
            owner.nativeAd.unregisterView();
            NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes(owner.activity.getApplicationContext());
            // Button styling is best effort: if the color lookup throws, none of the three colors
            // is set and the ad renders with the library's default button styling.
            try {
                viewAttributes.setButtonColor(owner.activity.getColor(R.color.color_button));
                viewAttributes.setButtonBorderColor(Color.TRANSPARENT);
                viewAttributes.setButtonTextColor(Color.WHITE);
            } catch (Exception ignored) {}

            placeholder.setVisibility(View.GONE);
            nativeContainer.setVisibility(View.VISIBLE);
            NativeAdLayout nativeAdLayout = new NativeAdLayout(owner.activity.getApplicationContext());
            LayoutInflater.from(owner.activity.getApplicationContext());
            // An ad loaded again replaces the one shown before.
            nativeContainer.removeAllViews();
            nativeContainer.addView(nativeAdLayout);

            View renderedAdView = NativeAdView.render(owner.activity.getApplicationContext(), owner.nativeAd, viewAttributes);
            renderedAdView.setBackgroundResource(R.drawable.costume_native_bg);

            // The rendered view fills the width and takes its height from a dimension resource,
            // already converted to pixels for the current screen density.
            int sizePixel = owner.activity.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.native_ad_layout_size);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sizePixel);

            nativeAdLayout.addView(renderedAdView, layoutParams);

            // This rounded white background replaces the resource set just above, which stays only
            // as the fallback when building the drawable throws. The eight radii are x and y pairs
            // for the four corners, each 25 pixels.
            try {
                int color = owner.activity.getResources().getColor(R.color.white);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                drawable.setColor(color);
                drawable.setCornerRadii(new float[]{25.0f, 25.0f, 25.0f, 25.0f, 25.0f, 25.0f, 25.0f, 25.0f});
                renderedAdView.setBackground(drawable);
            } catch (Exception e) {
                renderedAdView.setBackgroundResource(R.drawable.costume_native_bg);
            }
        }
    }

    @Override public void onError(Ad ad, AdError adError) {}
    @Override public void onAdClicked(Ad ad) {}
    @Override public void onLoggingImpression(Ad ad) {}
    @Override public void onMediaDownloaded(Ad ad) {}
}
