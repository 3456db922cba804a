package app.listener;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ads3.AdManager;
import com.ellelix.valsarel.Activities.ActivityCharacters;
import com.ellelix.valsarel.Activities.ActivityRandomizer;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * One class serves two screens. Mode 0 requires an ActivityCharacters host and any other mode
 * requires an ActivityRandomizer host, otherwise the cast throws.
 */
public final class LoadingClickListener implements View.OnClickListener {

    public final int mode;

    public final AppCompatActivity host;

    public final RelativeLayout actionLayout;
    public final LinearLayout loadingLayout;

    public final AlertDialog dialog;

    public LoadingClickListener(AppCompatActivity activityHost, RelativeLayout relativeLayout, LinearLayout linearLayout, AlertDialog dialog2, int mode) {
        this.mode = mode;
        this.host = activityHost;
        this.actionLayout = relativeLayout;
        this.loadingLayout = linearLayout;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        AlertDialog dialog2 = this.dialog;
        View loadingView = this.loadingLayout;
        View actionView = this.actionLayout;
        AppCompatActivity activityHost = this.host;
        switch (mode) {
            case 0:
                ActivityCharacters activityCharacters = (ActivityCharacters) activityHost;
                // Hides the action view (GONE), shows the loading view (VISIBLE) and disables
                // clicks, so one tap requests one reward.
                actionView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                actionView.setClickable(false);
                AdManager adManager = activityCharacters.adManager;
                if (adManager != null) {
                    adManager.loadReward();
                    return;
                }
                // Without an ad manager the dialog is closed instead, but only while the activity
                // is not finishing.
                if (activityCharacters.isFinishing()) {
                    return;
                }
                dialog2.dismiss();
                return;
            default:
                ActivityRandomizer activityRandomizer = (ActivityRandomizer) activityHost;
                actionView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                actionView.setClickable(false);
                AdManager adManager2 = activityRandomizer.adManager;
                if (adManager2 != null) {
                    adManager2.loadReward();
                    return;
                }
                if (activityRandomizer.isFinishing()) {
                    return;
                }
                dialog2.dismiss();
                return;
        }
    }
}
