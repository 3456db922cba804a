/*
 * Pairs a worker-thread loop with a finish on the UI thread, like
 * CharacterDetailsProgressRunnable. It differs in sending 4 to UiRunnable and in posting its
 * finish after the loop rather than inside it.
 */
package app.listener;

import android.view.View;

import app.ads.manager.AdManager;
import app.color.UiRunnable;
import com.valsarel.freeskins.robuxclothes.R;
import com.ellelix.valsarel.Activities.ActivityMainDetails;

/**
 * Mode 0 runs off the UI thread and steps the progress bar from 0 to 100 through UiRunnable, with
 * a 50 ms sleep each, then posts mode 1, which runs on the UI thread: the play text becomes
 * clickable again and reads ready to play, and an ad may show.
 */
public final class MainDetailsProgressRunnable implements Runnable {

    public final int mode;

    public final ActivityMainDetails activity;

    public final View view;

    public MainDetailsProgressRunnable(ActivityMainDetails activity, View view, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        if (mode == 0) {
            for (int progress = 0; progress <= 100; progress++) {
                // 101 posts, for values 0 through 100. Value 100 is posted at 5000 ms, and the
                // finish at about 5050 ms after the last sleep.
                activity.runOnUiThread(new UiRunnable(activity, progress, 4));
                try {
                    // An interrupt ends only the current sleep, and the loop still runs to 100.
                    Thread.sleep(50L);
                } catch (InterruptedException ignored) {
                }
            }
            activity.runOnUiThread(new MainDetailsProgressRunnable(activity, view, 1));
            return;
        }
        // Reached for every mode but 0. It touches views, so it must run on the UI thread, which
        // the runOnUiThread post above ensures.
        activity.readyToPlayText.setClickable(true);
        activity.readyToPlayText.setText(activity.getString(R.string.ready_to_play));
        AdManager adManager = activity.adManager;
        if (adManager != null) {
            // Passes no intent, so the manager gets nothing to open afterwards.
            adManager.showInterstitialOrNavigate(view, null, false);
        }
    }
}
