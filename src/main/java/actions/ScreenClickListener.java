/*
 * Click handler that branches on kind: 5 restarts the splash connection, and any other value opens
 * ActivityMain and finishes the current activity.
 */
package actions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ellelix.valsarel.Activities.ActivityMain;
import com.ellelix.valsarel.Activities.ActivitySplash;

/**
 * Kind 5 is the splash screen's reconnect: it loads again. Kind 6 closes the update prompt and
 * goes on to the main screen.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ScreenClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Kind 5 needs an ActivitySplash, or the cast throws ClassCastException; every kind but 5
        // takes the else branch, not only 6.
        if (kind == 5) {
            ((ActivitySplash) activity).startConnection();
        } else {
            activity.startActivity(new Intent(activity, ActivityMain.class));
            // Finishing here drops this screen from the back stack, so Back from the main screen
            // skips it.
            activity.finish();
        }
    }
}
