/*
 * Google AdListener for a native TemplateView that hides the template and shows a fallback layout
 * when the ad fails to load. Both views are fixed at construction.
 */
package app.ads.networks;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.ellelix.valsarel.AdManager.NativeTemplates.TemplateView;

/**
 * Swaps the native template for the fallback layout when loading fails. On success nothing is
 * changed here.
 */
public final class NativeTemplateListener extends AdListener {
    public final TemplateView templateView;
    public final RelativeLayout fallbackLayout;

    public NativeTemplateListener(TemplateView templateView, RelativeLayout fallbackLayout) {
        this.templateView = templateView;
        this.fallbackLayout = fallbackLayout;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // GONE, not INVISIBLE, so the template gives up its layout space and the fallback takes
        // its place.
        super.onAdFailedToLoad(loadAdError);
        this.templateView.setVisibility(View.GONE);
        this.fallbackLayout.setVisibility(View.VISIBLE);
    }
}
