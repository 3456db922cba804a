/*
 * Abstract ad view component built from ComponentParams passed up to AdComponent, whose subclasses
 * own the rendered view and its two web views, report placement and info, and handle attaching
 * into a FrameLayout container and later release.
 */
package app.ads.sdk;

import android.view.View;
import android.widget.FrameLayout;

import app.base.ComponentParams;

import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.internal.client.zzq;

public abstract class AdViewBase extends AdComponent {
    public AdViewBase(final ComponentParams holder) {
        super(holder);
    }

    public abstract zzdq getInfo();

    public abstract View getView();

    public abstract int getPlacement();

    public abstract AdWebView getPrimaryWebView();

    public abstract AdWebView getSecondaryWebView();

    public abstract void release();

    public abstract void attachAdView(FrameLayout container, zzq adSize);
}
