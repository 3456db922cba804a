/*
 * Implements download.DownloadCallback by writing straight to the details activity's download
 * views, so its methods must be called on the UI thread. Each method sets every view it handles to
 * a fixed state, whatever that view showed before.
 */
package app.listener;

import android.view.View;
import android.widget.Toast;

import com.ellelix.valsarel.Activities.ActivityMainDetails;
import com.valsarel.freeskins.robuxclothes.R;

/**
 * Follows the details screen's preview download: the button is blocked while it runs, a failure
 * restores the idle state with a message, and completion turns the view to downloaded.
 */
public final class MainDetailsDownloadCallback implements download.DownloadCallback {

    public final ActivityMainDetails activity;

    public MainDetailsDownloadCallback(ActivityMainDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStarted() {
        // Only clickability changes here, because MainDetailsClickListener already set the text
        // and spinner on the tap.
        activity.downloadButton.setClickable(false);
    }

    @Override
    public void onDownloadFailed() {
        // Click and visibility are restored before the message, so the user can retry at once.
        activity.downloadButton.setClickable(true);
        activity.downloadButton.setVisibility(View.VISIBLE);
        activity.downloadSuccessfulView.setVisibility(View.GONE);
        // The label comes from the download string resource and replaces the Downloading text set
        // on the tap.
        activity.downloadText.setText(activity.getString(R.string.download));
        activity.downloadLoading.setVisibility(View.GONE);
        Toast.makeText(activity.getApplicationContext(), "Failed to download !", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDownloadCompleted() {
        // Completion leaves the button hidden and not clickable, so the download cannot be
        // repeated from this state.
        activity.downloadLoading.setVisibility(View.GONE);
        activity.downloadButton.setVisibility(View.GONE);
        activity.downloadSuccessfulView.setVisibility(View.VISIBLE);
    }
}
