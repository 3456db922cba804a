/*
 * Routes list taps and download progress from shared listener and download interfaces to the
 * screen that owns them, choosing the behaviour from the kind fixed at construction. Each callback
 * switches on kind and casts target to the type that kind expects, so a target of the wrong type
 * throws ClassCastException at its first callback. The download kinds move their screen's button
 * through three states: blocked while running, then either the downloaded view or the idle button
 * again. A kind with no case in a method does nothing there.
 */
package app.callbacks;

import android.view.View;

import app.fragments.CatalogOrderFragment;
import app.fragments.ShuffledRecyclerFragment;
import app.util.FileUtils;

/**
 * One class serves several callback interfaces, and each kind casts target to the type it
 * expects. Kind 19 holds a ShuffledRecyclerFragment and kind 20 a CatalogOrderFragment: their
 * popular (maps) lists open details with index 2. Kind 17 holds the AdManager whose Facebook
 * rewarded ad is loading, so FacebookRewardedListener can reach its helper.
 */
public final class DownloadCallback implements listeners.EntryClickListener, download.DownloadCallback {
    /**
     * Fixed at construction; it picks both the branch that runs and the type that target is cast
     * to.
     */
    public final int kind;
    public final Object target;

    /**
     * The parameter order is target then kind, the reverse of the field order, so callers must
     * pass the screen first.
     */
    public DownloadCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(int position, View view, String title, String preview, String description, String externalUrl) {
        switch (this.kind) {
            case 19:
                // Both click kinds give feedback on the tapped view first, then pass the row
                // position along with the fixed index 2.
                FileUtils.applyClickFeedback(view);
                ShuffledRecyclerFragment.openDetails((ShuffledRecyclerFragment) target, view, 2, title, preview, description, externalUrl, position);
                break;
            case 20:
                FileUtils.applyClickFeedback(view);
                CatalogOrderFragment.openDetails((CatalogOrderFragment) target, view, 2, title, preview, description, externalUrl, position);
                break;
        }
    }

    /**
     * Kinds 19 and 20 ignore refresh requests, as the other listeners of their fragments do.
     */
    @Override
    public final void onRefresh() {
    }

    /**
     * Downloads: kind 13 holds an ActivityCharactersDetails and kind 12 an ActivityRandomizer.
     * The button is blocked while a download runs.
     */
    @Override
    public final void onDownloadStarted() {
        switch (this.kind) {
            case 13:
                ((com.ellelix.valsarel.Activities.ActivityCharactersDetails) target).downloadButton.setClickable(false);
                break;
            case 12:
                ((com.ellelix.valsarel.Activities.ActivityRandomizer) target).downloadButton.setClickable(false);
                break;
        }
    }

    /**
     * Restores the idle download button and tells the user.
     */
    @Override
    public final void onDownloadFailed() {
        switch (this.kind) {
            case 13:
                com.ellelix.valsarel.Activities.ActivityCharactersDetails details = (com.ellelix.valsarel.Activities.ActivityCharactersDetails) target;
                // Clickability is restored because onDownloadStarted cleared it; making the button
                // visible alone would leave a button that shows but ignores taps.
                details.downloadButton.setClickable(true);
                details.downloadButton.setVisibility(View.VISIBLE);
                details.downloadSuccessful.setVisibility(View.GONE);
                // Only kind 13 also hides its success view and resets the label; the randomizer
                // path has just a loading view to hide.
                details.downloadText.setText(details.getString(com.valsarel.freeskins.robuxclothes.R.string.download));
                details.downloadLoading.setVisibility(View.GONE);
                android.widget.Toast.makeText(details.getApplicationContext(), "Failed to download !", android.widget.Toast.LENGTH_SHORT).show();
                break;
            case 12:
                com.ellelix.valsarel.Activities.ActivityRandomizer randomizer = (com.ellelix.valsarel.Activities.ActivityRandomizer) target;
                randomizer.downloadButton.setClickable(true);
                randomizer.downloadButton.setVisibility(View.VISIBLE);
                randomizer.downloadLoadingView.setVisibility(View.GONE);
                android.widget.Toast.makeText(randomizer.getApplicationContext(), "Failed to download !", android.widget.Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Turns the download button into the downloaded state.
     */
    @Override
    public final void onDownloadCompleted() {
        switch (this.kind) {
            case 13:
                com.ellelix.valsarel.Activities.ActivityCharactersDetails details = (com.ellelix.valsarel.Activities.ActivityCharactersDetails) target;
                // Completion hides the button and never makes it clickable again, so the screen
                // stays downloaded until the views are rebuilt.
                details.downloadLoading.setVisibility(View.GONE);
                details.downloadButton.setVisibility(View.GONE);
                details.downloadSuccessful.setVisibility(View.VISIBLE);
                break;
            case 12:
                com.ellelix.valsarel.Activities.ActivityRandomizer randomizer = (com.ellelix.valsarel.Activities.ActivityRandomizer) target;
                randomizer.downloadLoadingView.setVisibility(View.GONE);
                randomizer.downloadButton.setVisibility(View.GONE);
                randomizer.downloadSuccessfulIcon.setVisibility(View.VISIBLE);
                break;
        }
    }
}
