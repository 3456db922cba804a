/*
 * Receives the result of a request for Play review information and, when the request succeeded,
 * starts the in-app review flow in the main activity with that information.
 */
package app.listener;


import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.ellelix.valsarel.Activities.ActivityMain;
import completion.CompleteListener;
import failure.FailureListener;

public final class UpdateCompleteListener implements OnCompleteListener {

    public final ActivityMain activity;

    public final ReviewManager reviewManager;

    public UpdateCompleteListener(ActivityMain activity, ReviewManager reviewManager) {
        this.activity = activity;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(Task task) {
        // An unsuccessful request does nothing, so no review is shown.
        if (task.isSuccessful()) {
            // The review flow shows Play's review dialog, or completes at once when Play skips it.
            Task reviewTask = reviewManager.launchReviewFlow(activity, (ReviewInfo) task.getResult());
            // Failure listeners with codes 23 and 24 are attached before and after the completion
            // listener.
            reviewTask.addOnFailureListener(new FailureListener(23)).addOnCompleteListener(new CompleteListener()).addOnFailureListener(new FailureListener(24));
        }
    }
}
