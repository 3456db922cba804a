/*
 * Serves every button of the main details screen through one listener class, with the mode
 * choosing the action. After click feedback, mode 0 either starts the preview download path with a
 * MainDetailsDownloadCallback, or disables the play text and starts MainDetailsProgressRunnable on
 * a new thread. The favourite mode flips the heart icon and writes to one of three favourite
 * stores chosen by the activity's type. All state lives on the activity, which the listener reads
 * and changes directly.
 */
package app.listener;

import android.text.TextUtils;
import android.view.View;

import app.ads.manager.AdManager;
import app.navigation.DownloadTask;
import com.valsarel.freeskins.robuxclothes.R;
import com.ellelix.valsarel.Activities.ActivityMainDetails;
import app.util.FileUtils;

/**
 * Modes: 0 downloads or plays, 1 opens the external link, 2 closes the activity, and any other
 * mode toggles the favourite.
 */
public final class MainDetailsClickListener implements View.OnClickListener {

    /**
     * Fixed at construction. Values outside 0, 1 and 2, negative ones included, all take the
     * favourite path.
     */
    public final int mode;

    public final ActivityMainDetails activity;

    public MainDetailsClickListener(ActivityMainDetails activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                FileUtils.applyClickFeedback(view);
                // An empty or null external URL downloads the preview. Otherwise a progress thread
                // runs before play.
                if (TextUtils.isEmpty(activity.externalUrl)) {
                    activity.downloadText.setText("Downloading");
                    activity.downloadLoading.setVisibility(View.VISIBLE);
                    // Built with the application context, the preview URL and the name from
                    // getPreviewFileName.
                    DownloadTask downloadTask = new DownloadTask(activity.getApplicationContext(), activity.preview, activity.getPreviewFileName());
                    // The download callback is set before any ad is shown. If there is no ad
                    // manager, only the ad is skipped.
                    downloadTask.listener = new MainDetailsDownloadCallback(activity);
                    AdManager adManager = activity.adManager;
                    if (adManager != null) {
                        // No intent is passed, so the manager is given no screen to navigate to.
                        adManager.showInterstitialOrNavigate(view, null, false);
                    }
                } else {
                    activity.downloadButton.setVisibility(View.GONE);
                    // The download button is swapped for the loading view first, so the screen
                    // shows loading before the progress thread posts its first value.
                    activity.loadingPlayView.setVisibility(View.VISIBLE);
                    activity.readyToPlayText.setClickable(false);
                    // The play text is disabled so a second tap cannot start another thread. Mode
                    // 1 of MainDetailsProgressRunnable re-enables it.
                    activity.readyToPlayText.setText("Loading...");
                    new Thread(new MainDetailsProgressRunnable(activity, view, 0)).start();
                }
                break;
            case 1:
                FileUtils.applyClickFeedback(view);
                // Opens the activity's externalUrl through FileUtils, using the application
                // context.
                FileUtils.openLink(activity.getApplicationContext(), activity.externalUrl);
                break;
            case 2:
                FileUtils.applyClickFeedback(view);
                // Only mode 2 closes the screen. Unlike CharacterDetailsClickListener, higher
                // modes do not close it here.
                activity.finish();
                break;
            default:
                FileUtils.applyClickFeedback(view);
                // Favourite state is checked by title, preview and description, while the delete
                // and insert calls also pass externalUrl.
                if (activity.isFavourite(activity.title, activity.preview, activity.description)) {
                    // The icon shows the new state: the border icon after removal and the filled
                    // icon after adding.
                    activity.favouriteIcon.setImageResource(R.drawable.ic_favorite_border);
                    // type selects the store: 1 is mods, 2 is maps and 3 is sets. Any other type
                    // changes only the icon and stores nothing.
                    int type = activity.type;
                    // Trace for type 2: type != 1 is true and type != 2 is false, so the else
                    // branch deletes through mapsSource. Type 1 goes straight to modsSource.
                    if (type != 1) {
                        if (type != 2) {
                            if (type == 3) {
                                activity.setsSource.deleteSet(activity.title, activity.preview, activity.description, activity.externalUrl);
                            }
                        } else {
                            activity.mapsSource.deleteMap(activity.title, activity.preview, activity.description, activity.externalUrl);
                        }
                    } else {
                        activity.modsSource.deleteMod(activity.title, activity.preview, activity.description, activity.externalUrl);
                    }
                } else {
                    // The icon is set before the store write, so it has already changed if the
                    // write throws.
                    activity.favouriteIcon.setImageResource(R.drawable.ic_favorite);
                    int type = activity.type;
                    // The insert branches mirror the delete branches, passing the same four values
                    // to the matching store.
                    if (type != 1) {
                        if (type != 2) {
                            if (type == 3) {
                                activity.setsSource.insertSet(activity.title, activity.preview, activity.description, activity.externalUrl);
                            }
                        } else {
                            activity.mapsSource.insertMap(activity.title, activity.preview, activity.description, activity.externalUrl);
                        }
                    } else {
                        activity.modsSource.insertMod(activity.title, activity.preview, activity.description, activity.externalUrl);
                    }
                }
                break;
        }
    }
}
