package app.listener;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ads3.AdManager;
import com.ellelix.valsarel.Activities.ActivityMain;
import app.util.FileUtils;

/**
 * Mode 0 accepts the policy. Any other mode declines, dismisses the dialog and closes the screen.
 */
public final class PolicyClickListener implements View.OnClickListener {

    public final int mode;

    public final ActivityMain activity;

    public final AlertDialog dialog;

    public PolicyClickListener(ActivityMain activityMain, AlertDialog dialog2, int mode) {
        this.mode = mode;
        this.activity = activityMain;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        AlertDialog dialog2 = this.dialog;
        ActivityMain activityMain = this.activity;
        switch (mode) {
            case 0:
                FileUtils.applyClickFeedback(view);
                SharedPreferences.Editor editor = activityMain.settings.editor;
                // Acceptance is saved with apply(), which writes asynchronously. Ads load only
                // after acceptance and only if a manager exists.
                editor.putBoolean("AcceptPolicy", true);
                editor.apply();
                dialog2.dismiss();
                AdManager adManager = activityMain.adManager;
                if (adManager != null) {
                    adManager.loadInterstitial();
                    activityMain.adManager.loadBanner();
                    return;
                }
                return;
            default:
                FileUtils.applyClickFeedback(view);
                dialog2.dismiss();
                activityMain.finish();
                return;
        }
    }
}
