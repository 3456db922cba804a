/*
 * Drives the timed loading on the character details screen in two stages that share one class. The
 * mode 0 instance runs on a worker thread started by CharacterDetailsClickListener. It posts one
 * UiRunnable per progress value to the UI thread, then posts a mode 1 instance of itself. That
 * second instance touches views, so it must only run through runOnUiThread.
 */
package app.listener;

import android.view.View;

import app.ads.manager.AdManager;
import app.color.UiRunnable;
import com.valsarel.freeskins.robuxclothes.R;
import com.ellelix.valsarel.Activities.ActivityCharactersDetails;

/**
 * Mode 0 runs off the UI thread and steps progress from 0 to 100 with a 50 ms sleep each, which is
 * 101 steps or about 5 seconds. Any other mode runs on the UI thread to finish up.
 */
public final class CharacterDetailsProgressRunnable implements Runnable {

    /**
     * Fixed at construction. Only 0 runs the loop, and any other value runs the finishing branch.
     */
    public final int mode;

    public final ActivityCharactersDetails activity;

    public final View view;

    public CharacterDetailsProgressRunnable(ActivityCharactersDetails activity, View view, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                for (int progress = 0; progress <= 100; progress++) {
                    // Each value gets its own UiRunnable, built with 3, before the sleep. Value 0
                    // shows at once, value 100 is posted 5000 ms after it, and the finish follows
                    // at about 5050 ms.
                    activity.runOnUiThread(new UiRunnable(activity, progress, 3));
                    try {
                        // An interrupt only cuts that one sleep short. The loop keeps counting, so
                        // interrupting the thread does not end the run early.
                        Thread.sleep(50L);
                    } catch (InterruptedException ignored) {
                    }
                    // The finishing step is posted once, after the final sleep.
                    if (progress == 100) {
                        activity.runOnUiThread(new CharacterDetailsProgressRunnable(activity, view, 1));
                    }
                }
                return;
            default:
                // Re-enables the play text that was disabled when loading started, then shows an
                // ad if a manager exists.
                activity.readyToPlayText.setClickable(true);
                activity.readyToPlayText.setText(activity.getString(R.string.ready_to_play));
                AdManager adManager = activity.adManager;
                if (adManager != null) {
                    // Passes no intent, so the manager gets nothing to open. Both returns end the
                    // run the same way.
                    adManager.showInterstitialOrNavigate(view, null, false);
                    return;
                }
                return;
        }
    }
}
