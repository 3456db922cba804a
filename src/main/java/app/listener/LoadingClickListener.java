/*
 * Starts a rewarded-ad load from a dialog button on the characters screen (mode 0) or the
 * randomizer (any other mode). Both branches swap the action layout for the loading layout. They
 * then either ask the host's AdManager for a reward ad or, when there is none, close the dialog.
 */
package app.listener;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.ads.manager.AdManager;
import com.ellelix.valsarel.Activities.ActivityCharacters;
import com.ellelix.valsarel.Activities.ActivityRandomizer;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public final class LoadingClickListener implements View.OnClickListener {

    public final int mode;

    public final AppCompatActivity host;

    public final RelativeLayout actionLayout;
    public final LinearLayout loadingLayout;

    public final AlertDialog dialog;

    public LoadingClickListener(AppCompatActivity host, RelativeLayout actionLayout, LinearLayout loadingLayout, AlertDialog dialog, int mode) {
        this.mode = mode;
        this.host = host;
        this.actionLayout = actionLayout;
        this.loadingLayout = loadingLayout;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ActivityCharacters activityCharacters = (ActivityCharacters) host;
                actionLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                // Turning off clicks on the hidden action layout keeps a repeat tap from starting
                // a second load.
                actionLayout.setClickable(false);
                AdManager adManager = activityCharacters.adManager;
                if (adManager != null) {
                    // With an ad manager, the dialog stays open showing the loading layout, and
                    // the method returns here.
                    adManager.loadReward();
                    return;
                }
                // Without one, the dialog is dismissed only if the activity is not finishing.
                if (activityCharacters.isFinishing()) {
                    return;
                }
                dialog.dismiss();
                return;
            default:
                ActivityRandomizer activityRandomizer = (ActivityRandomizer) host;
                actionLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                actionLayout.setClickable(false);
                AdManager adManager2 = activityRandomizer.adManager;
                if (adManager2 != null) {
                    adManager2.loadReward();
                    return;
                }
                if (activityRandomizer.isFinishing()) {
                    return;
                }
                dialog.dismiss();
                return;
        }
    }
}
