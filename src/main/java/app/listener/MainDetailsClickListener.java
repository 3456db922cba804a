package app.listener;

import android.text.TextUtils;
import android.view.View;

import app.ads3.AdManager;
import app.navigation.DownloadTask;
import com.valsarel.freeskins.robuxclothes.R;
import com.ellelix.valsarel.Activities.ActivityMainDetails;
import app.util.FileUtils;

/**
 * Modes: 0 downloads or plays, 1 opens the external link, 2 closes the activity, and any other
 * mode toggles the favourite.
 */
public final class MainDetailsClickListener implements View.OnClickListener {

    public final int mode;

    public final ActivityMainDetails activity;

    public MainDetailsClickListener(ActivityMainDetails activityMainDetails, int mode) {
        this.mode = mode;
        this.activity = activityMainDetails;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ActivityMainDetails activityMainDetails = this.activity;
        switch (mode) {
            case 0:
                FileUtils.applyClickFeedback(view);
                // An empty or null external URL downloads the preview. Otherwise a progress thread
                // runs before play.
                if (TextUtils.isEmpty(activityMainDetails.externalUrl)) {
                    activityMainDetails.downloadText.setText("Downloading");
                    activityMainDetails.downloadLoading.setVisibility(View.VISIBLE);
                    DownloadTask downloadTask = new DownloadTask(activityMainDetails.getApplicationContext(), activityMainDetails.preview, activityMainDetails.getPreviewFileName());
                    // The download callback is set before any ad is shown. If there is no ad
                    // manager, only the ad is skipped.
                    downloadTask.listener = new MainDetailsDownloadCallback(activityMainDetails);
                    AdManager adManager = activityMainDetails.adManager;
                    if (adManager != null) {
                        adManager.showInterstitialOrNavigate(view, null, false);
                    }
                } else {
                    activityMainDetails.downloadButton.setVisibility(View.GONE);
                    activityMainDetails.loadingPlayView.setVisibility(View.VISIBLE);
                    activityMainDetails.readyToPlayText.setClickable(false);
                    activityMainDetails.readyToPlayText.setText("Loading...");
                    new Thread(new MainDetailsProgressRunnable(activityMainDetails, view, 0)).start();
                }
                break;
            case 1:
                FileUtils.applyClickFeedback(view);
                FileUtils.openLink(activityMainDetails.getApplicationContext(), activityMainDetails.externalUrl);
                break;
            case 2:
                FileUtils.applyClickFeedback(view);
                activityMainDetails.finish();
                break;
            default:
                FileUtils.applyClickFeedback(view);
                // Favourite state is checked by title, preview and description, while the delete
                // and insert calls also pass externalUrl.
                if (activityMainDetails.isFavourite(activityMainDetails.title, activityMainDetails.preview, activityMainDetails.description)) {
                    // The icon shows the new state: the border icon after removal and the filled
                    // icon after adding.
                    activityMainDetails.favouriteIcon.setImageResource(R.drawable.ic_favorite_border);
                    // type selects the store: 1 is mods, 2 is maps and 3 is sets. Any other type
                    // changes only the icon and stores nothing.
                    int type = activityMainDetails.type;
                    if (type != 1) {
                        if (type != 2) {
                            if (type == 3) {
                                activityMainDetails.setsSource.deleteSet(activityMainDetails.title, activityMainDetails.preview, activityMainDetails.description, activityMainDetails.externalUrl);
                            }
                        } else {
                            activityMainDetails.mapsSource.deleteMap(activityMainDetails.title, activityMainDetails.preview, activityMainDetails.description, activityMainDetails.externalUrl);
                        }
                    } else {
                        activityMainDetails.modsSource.deleteMod(activityMainDetails.title, activityMainDetails.preview, activityMainDetails.description, activityMainDetails.externalUrl);
                    }
                } else {
                    activityMainDetails.favouriteIcon.setImageResource(R.drawable.ic_favorite);
                    int type = activityMainDetails.type;
                    if (type != 1) {
                        if (type != 2) {
                            if (type == 3) {
                                activityMainDetails.setsSource.insertSet(activityMainDetails.title, activityMainDetails.preview, activityMainDetails.description, activityMainDetails.externalUrl);
                            }
                        } else {
                            activityMainDetails.mapsSource.insertMap(activityMainDetails.title, activityMainDetails.preview, activityMainDetails.description, activityMainDetails.externalUrl);
                        }
                    } else {
                        activityMainDetails.modsSource.insertMod(activityMainDetails.title, activityMainDetails.preview, activityMainDetails.description, activityMainDetails.externalUrl);
                    }
                }
                break;
        }
    }
}
