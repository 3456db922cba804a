/*
 * Two splash-screen jobs behind one Runnable: target is a DataLoader in mode 0 and an
 * ActivitySplash in any other mode, cast to match.
 */
package listener;

import android.content.Intent;
import android.content.SharedPreferences;

import app.navigation.PrefsHelper;

import com.ellelix.valsarel.Activities.ActivityMain;
import com.ellelix.valsarel.Activities.ActivitySplash;
import com.ellelix.valsarel.Activities.ActivityUpdate;
import com.valsarel.outfitid.BuildConfig;

import navdrawer.DataLoader;

/**
 * Mode 0 runs a DataLoader's load (on the worker thread it is started on). Mode 1 leaves the
 * splash screen: to ActivityUpdate with the "update" link when the loaded settings announce a
 * version newer than this build, otherwise to ActivityMain.
 */
public final class SplashRunnable implements Runnable {
    public final Object target;
    public final int mode;

    public SplashRunnable(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            ((DataLoader) target).load();
            return;
        }
        ActivitySplash activitySplash = (ActivitySplash) target;
        // The same preferences file that DataLoader writes its settings to.
        SharedPreferences preferences = new PrefsHelper(activitySplash).sharedPreferences;
        Intent intent;
        // A missing UpdateVersion reads as 0, so the main screen opens; a stored 12 against
        // version code 10 opens the update screen.
        if (preferences.getInt("UpdateVersion", 0) > BuildConfig.VERSION_CODE) {
            intent = new Intent(activitySplash, ActivityUpdate.class);
            // A missing UpdateLink is passed on as null.
            intent.putExtra("update", preferences.getString("UpdateLink", null));
        } else {
            intent = new Intent(activitySplash, ActivityMain.class);
        }
        activitySplash.startActivity(intent);
        // Finishing the splash keeps Back from returning to it.
        activitySplash.finish();
    }
}
