/*
 * Accepts a Play Services task's completion and ignores it, whether the task succeeded or failed.
 */
package completion;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Told when the in-app review flow ends. Play never says whether a review was left, so the screen
 * simply goes on.
 */
public final class CompleteListener implements OnCompleteListener {

    @Override
    public void onComplete(Task task) {
    }
}
