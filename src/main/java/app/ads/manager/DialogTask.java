/*
 * Runs the two steps of AdDialog's delayed hand-off. Mode 1 re-posts itself as mode 0 on the
 * activity's UI thread. Mode 0 calls the dialog's callback unless the activity is finishing or no
 * callback is set.
 */
package app.ads.manager;

public final class DialogTask implements Runnable {
    public final AdDialog dialog;
    public final int mode;

    public DialogTask(AdDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (this.mode == 0) {
            if (!this.dialog.activity.isFinishing()) {
                DialogCallback callback = this.dialog.callback;
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        } else {
            this.dialog.activity.runOnUiThread(new DialogTask(this.dialog, 0));
        }
    }
}
