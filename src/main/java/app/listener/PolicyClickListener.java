/*
 * Handles the two buttons of the main activity's policy dialog: mode 0 accepts, and any other mode
 * declines and closes the activity.
 */
package app.listener;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ads.manager.AdManager;
import com.ellelix.valsarel.Activities.ActivityMain;
import app.util.FileUtils;

public final class PolicyClickListener implements View.OnClickListener {

    public final int mode;

    public final ActivityMain activity;

    public final AlertDialog dialog;

    public PolicyClickListener(ActivityMain activity, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                FileUtils.applyClickFeedback(view);
                SharedPreferences.Editor editor = activity.settings.editor;
                // The AcceptPolicy flag is written with apply, which commits in the background, so
                // the dialog closes without waiting for the write.
                editor.putBoolean("AcceptPolicy", true);
                editor.apply();
                dialog.dismiss();
                AdManager adManager = activity.adManager;
                // Interstitial and banner ads are requested only after acceptance, and only if the
                // activity has an ad manager.
                if (adManager != null) {
                    adManager.loadInterstitial();
                    activity.adManager.loadBanner();
                    return;
                }
                return;
            default:
                FileUtils.applyClickFeedback(view);
                dialog.dismiss();
                activity.finish();
                return;
        }
    }
}
