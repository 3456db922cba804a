/*
 * Runnable that, when run, writes a progress value into a progress bar on one of three activities,
 * chosen by an action code given at construction.
 */
package app.color;

import com.ellelix.valsarel.Activities.ActivityCharactersDetails;
import com.ellelix.valsarel.Activities.ActivityMainDetails;
import com.ellelix.valsarel.Activities.ActivitySplash;

/**
 * actionType selects the effect. 3 and 4 set detail progress bars, and any other value sets the
 * splash progress.
 */
public final class UiRunnable implements Runnable {
    public final int actionType;
    public final Object target;
    public final int arg;

    /**
     * Argument order is target, progress value, then action code.
     */
    public UiRunnable(final Object target, final int arg, final int actionType) {
        super();
        this.actionType = actionType;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // The target is cast to the activity class that matches the code, so a mismatched pair
        // throws ClassCastException; for example, code 3 with arg 50 sets the characters details
        // loading bar to 50.
        switch (this.actionType) {
            default: {
                ((ActivitySplash)this.target).progressBar.setProgress(this.arg);
                return;
            }

            case 3: {
                ((ActivityCharactersDetails) this.target).loadingBar.setProgress(this.arg);
                return;
            }

            case 4: {
                ((ActivityMainDetails) this.target).progressBar.setProgress(this.arg);
                return;
            }
        }
    }
}
