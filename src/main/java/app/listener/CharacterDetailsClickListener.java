/*
 * Handles the buttons of the character details screen, with one listener per button and a fixed
 * mode. Every mode gives click feedback first. Mode 0 branches on the activity's external URL: it
 * either sets up a preview download with a DownloadCallback, or disables the play text and hands a
 * progress run to CharacterDetailsProgressRunnable on a new thread. The listener reads and writes
 * the activity's public views and fields directly, so they must be set before a click arrives.
 */
package app.listener;

import android.text.TextUtils;
import android.view.View;

import app.ads.manager.AdManager;
import app.navigation.DownloadTask;
import app.callbacks.DownloadCallback;
import com.ellelix.valsarel.Activities.ActivityCharactersDetails;
import app.util.FileUtils;

/**
 * Modes: 0 downloads or plays, 1 opens the external link, and any other mode closes the activity.
 */
public final class CharacterDetailsClickListener implements View.OnClickListener {

    /**
     * Fixed at construction. Any value but 0 or 1, negative ones included, closes the activity.
     */
    public final int mode;

    public final ActivityCharactersDetails activity;

    public CharacterDetailsClickListener(ActivityCharactersDetails activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                FileUtils.applyClickFeedback(view);
                // An empty or null external URL means the preview is downloaded. Otherwise the
                // play path shows a timed progress run.
                if (TextUtils.isEmpty(activity.externalUrl)) {
                    // The text and spinner change before any other work, so the button shows
                    // progress at once.
                    activity.downloadText.setText("Downloading");
                    activity.downloadLoading.setVisibility(View.VISIBLE);
                    // Built with the application context, the activity's preview URL and its
                    // getImageFileName.
                    DownloadTask downloadTask = new DownloadTask(activity.getApplicationContext(), activity.previewUrl, activity.getImageFileName());
                    // The callback is attached after construction. If there is no ad manager, only
                    // the ad step is skipped.
                    downloadTask.listener = new DownloadCallback(activity, 13);
                    AdManager adManager = activity.adManager;
                    if (adManager != null) {
                        // No intent is passed, so the manager is given no screen to navigate to.
                        adManager.showInterstitialOrNavigate(view, null, false);
                    }
                } else {
                    activity.downloadButton.setVisibility(View.GONE);
                    activity.loadingPlay.setVisibility(View.VISIBLE);
                    // Disabling the play text keeps a second tap from starting another progress
                    // thread. Mode 1 of the runnable makes it clickable again.
                    activity.readyToPlayText.setClickable(false);
                    activity.readyToPlayText.setText("Loading...");
                    // Progress runs on a separate thread because it sleeps between steps, and its
                    // UI updates are posted back to the UI thread.
                    new Thread(new CharacterDetailsProgressRunnable(activity, view, 0)).start();
                }
                break;
            case 1:
                FileUtils.applyClickFeedback(view);
                // Opens the activity's externalUrl through FileUtils, using the application
                // context.
                FileUtils.openLink(activity.getApplicationContext(), activity.externalUrl);
                break;
            default:
                FileUtils.applyClickFeedback(view);
                // Reached for every mode except 0 and 1.
                activity.finish();
                break;
        }
    }
}
