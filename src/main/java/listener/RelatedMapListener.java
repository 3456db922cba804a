/*
 * Works like the related-item listener, but with a fixed details index and no kind.
 */
package listener;

import android.view.View;

import com.ellelix.valsarel.Activities.ActivityMainDetails;

import app.util.FileUtils;
import listeners.EntryClickListener;

/**
 * Click handler for the related list of a map details screen: opens the clicked map's details
 * (index 2).
 */
public final class RelatedMapListener implements EntryClickListener {

    public final ActivityMainDetails activity;

    public RelatedMapListener(ActivityMainDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position, View view, String title, String preview, String description, String externalUrl) {
        FileUtils.applyClickFeedback(view);
        // Always index 2; position and the four texts pass through unchanged.
        ActivityMainDetails.openDetails(activity, view, 2, title, preview, description, externalUrl, position);
    }

    /**
     * Related lists are compact and never ask for a refresh.
     */
    @Override
    public void onRefresh() {
    }
}
