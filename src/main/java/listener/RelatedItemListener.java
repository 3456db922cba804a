/*
 * Forwards a related-entry click to ActivityMainDetails.openDetails with every field of the entry
 * and its position.
 */
package listener;

import android.view.View;

import com.ellelix.valsarel.Activities.ActivityMainDetails;

import app.util.FileUtils;
import listeners.EntryClickListener;

/**
 * Click handler for the related list of a mod (kind 0) or a set (kind 1) details screen: opens the
 * clicked entry's details with index 1 or 3.
 */
public final class RelatedItemListener implements EntryClickListener {

    public final ActivityMainDetails activity;
    public final int kind;

    public RelatedItemListener(ActivityMainDetails activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(int position, View view, String title, String preview, String description, String externalUrl) {
        // The feedback animation starts before the next details screen is requested.
        FileUtils.applyClickFeedback(view);
        // Kind 0 maps to index 1; any other kind maps to 3.
        ActivityMainDetails.openDetails(activity, view, kind == 0 ? 1 : 3, title, preview, description, externalUrl, position);
    }

    /**
     * Related lists are compact and never ask for a refresh.
     */
    @Override
    public void onRefresh() {
    }
}
