/*
 * Handles the load of an AdMob native ad: the ad is stored on the host, then the placeholder gives
 * way to the template that renders it.
 */
package app.loaders;

import android.view.View;
import android.widget.RelativeLayout;

import com.ellelix.valsarel.AdManager.NativeTemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ads.networks.AdHost;

/**
 * Keeps the loaded AdMob native ad on the host and shows it in the template in place of the
 * placeholder.
 */
public final class NativeLoadListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdHost owner;
    public final TemplateView template;
    public final RelativeLayout placeholder;

    public NativeLoadListener(AdHost owner, TemplateView template, RelativeLayout placeholder) {
        this.owner = owner;
        this.template = template;
        this.placeholder = placeholder;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Stored first, so the host already holds this ad by the time the template becomes
        // visible.
        owner.nativeAd = nativeAd;
        placeholder.setVisibility(View.GONE);
        template.setVisibility(View.VISIBLE);
        template.setNativeAd(nativeAd);
    }
}
