/*
 * A FrameLayout that shows a native ad. It inflates a layout chosen by the gnt_template_type XML
 * attribute, or the small template when the attribute is absent. It then caches that layout's
 * child views and binds a NativeAd's assets into them. The constructor inflates the layout and
 * onFinishInflate looks up the views, and both must run before setNativeAd or applyCtaColor, which
 * use the cached views. applyCtaColor gives the call-to-action button and the ad container rounded
 * backgrounds.
 */
package com.ellelix.valsarel.AdManager.NativeTemplates;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.valsarel.freeskins.robuxclothes.R;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;

public class TemplateView extends FrameLayout {

    public int templateLayoutId;

    public NativeAdView nativeAdView;
    public TextView headlineView;
    public TextView secondaryView;
    public TextView bodyView;
    public RatingBar ratingBar;
    public AppCompatButton callToActionButton;
    public ImageView iconView;
    public MediaView mediaView;
    public NativeTemplateStyle styles;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the template attribute from the XML attributes through the theme; recycle in the
        // finally block returns the TypedArray even if the lookup throws.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TemplateView, 0, 0);
        try {
            templateLayoutId = attributes.getResourceId(R.styleable.TemplateView_gnt_template_type, R.layout.gnt_small_template_view);
        } finally {
            attributes.recycle();
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views directly under this FrameLayout.
        inflater.inflate(templateLayoutId, this);
    }


    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        nativeAdView = findViewById(R.id.native_ad_view);
        headlineView = findViewById(R.id.primary);
        secondaryView = findViewById(R.id.secondary);
        bodyView = findViewById(R.id.body);
        ratingBar = findViewById(R.id.rating_bar);
        // Disabled so the rating bar only displays stars and ignores touches.
        ratingBar.setEnabled(false);
        callToActionButton = findViewById(R.id.cta);
        iconView = findViewById(R.id.icon);
        mediaView = findViewById(R.id.media_view);
        RelativeLayout background = findViewById(R.id.background);


    }

    public void setNativeAd(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        String headline = nativeAd.getHeadline();
        String body = nativeAd.getBody();
        String cta = nativeAd.getCallToAction();
        Double starRating = nativeAd.getStarRating();
        NativeAd.Image icon = nativeAd.getIcon();

        // Registering asset views with NativeAdView lets the ads SDK track clicks and impressions
        // on them.
        nativeAdView.setCallToActionView(callToActionButton);
        nativeAdView.setHeadlineView(headlineView);
        nativeAdView.setMediaView(mediaView);
        secondaryView.setVisibility(View.VISIBLE);

        String secondaryText = "";

        // Uses the store name only when there is no advertiser. Example: store set and advertiser
        // empty gives the store; both set gives the advertiser; neither gives an empty string.
        if (!TextUtils.isEmpty(nativeAd.getStore()) && TextUtils.isEmpty(nativeAd.getAdvertiser())) {
            nativeAdView.setStoreView(secondaryView);
            secondaryText = store;
        } else if (!TextUtils.isEmpty(advertiser)) {
            secondaryText = advertiser;
            nativeAdView.setAdvertiserView(secondaryView);
        } else {
            secondaryText = "";
        }

        headlineView.setText(headline);
        callToActionButton.setText(cta);

        //  Set the secondary view to be the star rating if available.
        if (starRating != null && starRating > 0) {
            secondaryView.setVisibility(View.GONE);
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(starRating.floatValue());
            nativeAdView.setStarRatingView(ratingBar);
        } else {
            // Runs when the rating is null or zero, so the store or advertiser text is shown
            // instead of stars.
            secondaryView.setText(secondaryText);
            secondaryView.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.GONE);
        }

        if (icon != null) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageDrawable(icon.getDrawable());
        } else {
            iconView.setVisibility(View.GONE);
        }

        // findViewById returns null when the inflated template has no body view, and this check
        // skips the body in that case.
        if (bodyView != null) {
            bodyView.setText(body);
            nativeAdView.setBodyView(bodyView);
        }
        // Called last, after every asset view is registered and filled, so the SDK binds the ad to
        // the complete view set.
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Only stores the style and requests a redraw and relayout; no style values are applied here.
     */
    public void setStyles(NativeTemplateStyle styles) {
        this.styles = styles;

        invalidate();
        requestLayout();
    }

    public NativeAdView getNativeAdView() {
        return nativeAdView;
    }

    /**
     * Each corner gets a 25-pixel x and y radius; the eight values are x/y pairs for the four
     * corners. The button takes ctaColor and the container takes white, and each part is styled
     * only if its view was found.
     */
    public final void applyCtaColor(NativeTemplateStyle styles, int ctaColor) {
        this.styles = styles;

        // Set the call to action background color as provided.
        if (callToActionButton != null) {
            GradientDrawable callToActionDrawable = new GradientDrawable();
            callToActionDrawable.setShape(GradientDrawable.RECTANGLE);
            callToActionDrawable.setColor(ctaColor);
            callToActionDrawable.setCornerRadii(new float[]{25, 25, 25, 25, 25, 25, 25, 25});

            callToActionButton.setBackground(callToActionDrawable);
        }
        // Rounded white background for the ad container.
        if (nativeAdView != null) {
            GradientDrawable nativeDrawable = new GradientDrawable();
            nativeDrawable.setShape(GradientDrawable.RECTANGLE);
            nativeDrawable.setColor(Color.WHITE);
            nativeDrawable.setCornerRadii(new float[]{25, 25, 25, 25, 25, 25, 25, 25});

            nativeAdView.setBackground(nativeDrawable);
        }


        invalidate();
        requestLayout();
    }

    /**
     * Returns "small_template" only for the small layout and an empty string for any other layout.
     */
    public String getTemplateTypeName() {
        if (templateLayoutId == R.layout.gnt_small_template_view) {
            return "small_template";

        }

        return "";
    }
}
