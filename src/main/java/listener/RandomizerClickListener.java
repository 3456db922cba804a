/*
 * Serves the randomizer screen's three buttons, chosen by mode; any mode other than 0 or 1
 * downloads. All modes share the activity's selected index: start writes it, while unlock and
 * download read it.
 */
package listener;

import android.view.View;

import app.color.UnlockRewardHandler;

import com.ellelix.valsarel.Activities.ActivityRandomizer;

import java.util.Random;

import app.ads.manager.AdManager;
import app.callbacks.DownloadCallback;
import app.navigation.DownloadTask;
import app.navigation.Catalog;
import app.util.FileUtils;
import model.CharacterItem;

/**
 * The randomizer's buttons. Mode 0 (start) picks a random character and shows it. Mode 1 (the
 * locked character's unlock button) opens the unlock dialog: its action requests a rewarded ad
 * through LoadingClickListener, its close button dismisses it. Mode 2 downloads the shown
 * character's image to getCharacterFileName, with an interstitial when one is due.
 */
public final class RandomizerClickListener implements View.OnClickListener {
    public final ActivityRandomizer activity;
    public final int mode;

    public RandomizerClickListener(ActivityRandomizer activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        FileUtils.applyClickFeedback(view);
        switch (mode) {
            case 0:
                // Both locked overlays are cleared before a new pick.
                activity.startLockedView.setVisibility(View.GONE);
                activity.heroLockedView.setVisibility(View.GONE);
                // nextInt(size) gives 0 to size-1, for example 0 to 9 for ten characters; an empty
                // list makes it throw, so the catalog must be loaded first.
                activity.selected = new Random().nextInt(Catalog.characters.size());
                activity.showCharacter(activity.selected);
                break;
            case 1:
                UnlockRewardHandler.showUnlockDialog(activity, activity.adManager, activity.selected, 13);
                break;
            default:
                // The button gives way to the loading view while the task runs.
                activity.downloadButton.setVisibility(View.GONE);
                activity.downloadLoadingView.setVisibility(View.VISIBLE);
                String url = ((CharacterItem) Catalog.characters.get(activity.selected)).url;
                DownloadTask downloadTask = new DownloadTask(activity.getApplicationContext(), url, activity.getCharacterFileName(activity.selected));
                // Assigned in the same main-thread step as construction, before any posted message
                // is handled.
                downloadTask.listener = new DownloadCallback(activity, 12);
                AdManager adManager = activity.adManager;
                if (adManager != null) {
                    // Passes a null intent, since the download keeps the user on this screen.
                    adManager.showInterstitialOrNavigate(view, null, false);
                }
                break;
        }
    }
}
