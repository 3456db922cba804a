package app.listener;

import android.view.View;

import app.ads3.AdManager;
import app.color.UiRunnable;
import com.valsarel.freeskins.robuxclothes.R;
import com.ellelix.valsarel.Activities.ActivityCharactersDetails;

/**
 * Mode 0 runs off the UI thread and steps progress from 0 to 100 with a 50 ms sleep each, which is
 * 101 steps or about 5 seconds. Any other mode runs on the UI thread to finish up.
 */
public final class CharacterDetailsProgressRunnable implements Runnable {

    public final int mode;

    public final ActivityCharactersDetails activity;

    public final View view;

    public CharacterDetailsProgressRunnable(ActivityCharactersDetails activityCharactersDetails, View view, int mode) {
        this.mode = mode;
        this.activity = activityCharactersDetails;
        this.view = view;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        View view = this.view;
        ActivityCharactersDetails activityCharactersDetails = this.activity;
        switch (mode) {
            case 0:
                for (int progress = 0; progress <= 100; progress++) {
                    activityCharactersDetails.runOnUiThread(new UiRunnable(activityCharactersDetails, progress, 3));
                    try {
                        Thread.sleep(50L);
                    } catch (InterruptedException ignored) {
                    }
                    // The finishing step is posted once, after the final sleep.
                    if (progress == 100) {
                        activityCharactersDetails.runOnUiThread(new CharacterDetailsProgressRunnable(activityCharactersDetails, view, 1));
                    }
                }
                return;
            default:
                // Re-enables the play text that was disabled when loading started, then shows an
                // ad if a manager exists.
                activityCharactersDetails.readyToPlayText.setClickable(true);
                activityCharactersDetails.readyToPlayText.setText(activityCharactersDetails.getString(R.string.ready_to_play));
                AdManager adManager = activityCharactersDetails.adManager;
                if (adManager != null) {
                    adManager.showInterstitialOrNavigate(view, null, false);
                    return;
                }
                return;
        }
    }
}
