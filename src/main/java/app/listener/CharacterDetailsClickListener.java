package app.listener;

import android.text.TextUtils;
import android.view.View;

import app.ads3.AdManager;
import app.navigation.DownloadTask;
import app.callbacks.DownloadCallback;
import com.ellelix.valsarel.Activities.ActivityCharactersDetails;
import app.util.FileUtils;

/**
 * Modes: 0 downloads or plays, 1 opens the external link, and any other mode closes the activity.
 */
public final class CharacterDetailsClickListener implements View.OnClickListener {

    public final int mode;

    public final ActivityCharactersDetails activity;

    public CharacterDetailsClickListener(ActivityCharactersDetails activityCharactersDetails, int mode) {
        this.mode = mode;
        this.activity = activityCharactersDetails;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ActivityCharactersDetails activityCharactersDetails = this.activity;
        switch (mode) {
            case 0:
                FileUtils.applyClickFeedback(view);
                // An empty or null external URL means the preview is downloaded. Otherwise the
                // play path shows a timed progress run.
                if (TextUtils.isEmpty(activityCharactersDetails.externalUrl)) {
                    activityCharactersDetails.downloadText.setText("Downloading");
                    activityCharactersDetails.downloadLoading.setVisibility(View.VISIBLE);
                    DownloadTask downloadTask = new DownloadTask(activityCharactersDetails.getApplicationContext(), activityCharactersDetails.previewUrl, activityCharactersDetails.getImageFileName());
                    // The callback is attached after construction. If there is no ad manager, only
                    // the ad step is skipped.
                    downloadTask.listener = new DownloadCallback(activityCharactersDetails, 13);
                    AdManager adManager = activityCharactersDetails.adManager;
                    if (adManager != null) {
                        adManager.showInterstitialOrNavigate(view, null, false);
                    }
                } else {
                    activityCharactersDetails.downloadButton.setVisibility(View.GONE);
                    activityCharactersDetails.loadingPlay.setVisibility(View.VISIBLE);
                    activityCharactersDetails.readyToPlayText.setClickable(false);
                    activityCharactersDetails.readyToPlayText.setText("Loading...");
                    // Progress runs on a separate thread because it sleeps between steps, and its
                    // UI updates are posted back to the UI thread.
                    new Thread(new CharacterDetailsProgressRunnable(activityCharactersDetails, view, 0)).start();
                }
                break;
            case 1:
                FileUtils.applyClickFeedback(view);
                FileUtils.openLink(activityCharactersDetails.getApplicationContext(), activityCharactersDetails.externalUrl);
                break;
            default:
                FileUtils.applyClickFeedback(view);
                activityCharactersDetails.finish();
                break;
        }
    }
}
