/*
 * Logs a Play Services task failure and lets it go.
 */
package failure;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Told when the main screen's in-app review request (kind 22) or review flow (kinds 23 and 24)
 * fails, e.g. without the Play Store: the failure is only logged and the screen goes on.
 */
public final class FailureListener implements OnFailureListener {

    public final int kind;

    public FailureListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception exception) {
        // Logs a warning with the stack trace under InAppReview; kind 23 logs "In-app review
        // failed (23)".
        Log.w("InAppReview", "In-app review failed (" + kind + ")", exception);
    }
}
