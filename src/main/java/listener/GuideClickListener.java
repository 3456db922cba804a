/*
 * Turns a guide-list click into a details-screen launch. target is held as Object and cast on each
 * click, so it must be an ActivityGuide or the cast throws.
 */
package listener;

import android.content.Intent;
import android.view.View;

import app.util.FileUtils;

import com.ellelix.valsarel.Activities.ActivityGuide;
import com.ellelix.valsarel.Activities.ActivityGuideDetails;

import listeners.EntryClickListener;

/**
 * Kind 15 holds ActivityGuide: a clicked guide opens ActivityGuideDetails with its title, preview
 * and description, through the screen's interstitial.
 */
public final class GuideClickListener implements EntryClickListener {
    public final Object target;
    public final int kind;

    public GuideClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(int position, View view, String title, String preview, String description, String externalUrl) {
        // The feedback animation starts before the new screen is requested.
        FileUtils.applyClickFeedback(view);
        ActivityGuide activity = (ActivityGuide) this.target;
        // Only title, preview and description travel; position and externalUrl are dropped.
        Intent intent = new Intent(activity, ActivityGuideDetails.class);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra("EXTRA_PREVIEW", preview);
        intent.putExtra("EXTRA_DESCRIPTION", description);
        activity.adManager.showInterstitialOrNavigate(view, intent, false);
    }

    /**
     * The guide list never changes while shown, so there is nothing to refresh.
     */
    @Override
    public final void onRefresh() {
    }
}
