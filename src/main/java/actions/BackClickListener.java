/*
 * Click handler that passes the tapped view to FileUtils.applyClickFeedback and then finishes the
 * activity it was built with.
 */
package actions;

import android.app.Activity;
import android.view.View;

import app.util.FileUtils;

/**
 * Kind 4 is a details screen's back button: it closes the screen, returning to the one below.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public BackClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        FileUtils.applyClickFeedback(view);
        // The activity is finished after the feedback call, on every click.
        activity.finish();
    }
}
