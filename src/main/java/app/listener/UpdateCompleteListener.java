package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.ellelix.valsarel.Activities.ActivityMain;
import completion.CompleteListener;
import failure.FailureListener;
import review.PlayReviewDetails;
import review.ReviewDetails;
import review.ReviewResultReceiver;
import reviewmanager.ReviewManagerHolder;

/**
 * Handles completion of the review-info request. A failed request does nothing.
 */
public final class UpdateCompleteListener implements OnCompleteListener {

    public final ActivityMain activity;

    public final ReviewManagerHolder reviewManagerHolder;

    public UpdateCompleteListener(ActivityMain activityMain, ReviewManagerHolder reviewManagerHolder) {
        this.activity = activityMain;
        this.reviewManagerHolder = reviewManagerHolder;
    }

    @Override
    public final void onComplete(Task task) {
        Activity activity = this.activity;
        if (task.isSuccessful()) {
            ReviewDetails reviewDetails = (ReviewDetails) task.getResult();
            ReviewManagerHolder reviewManagerHolder = this.reviewManagerHolder;
            PlayReviewDetails playReviewDetails = (PlayReviewDetails) reviewDetails;
            Task reviewTask;
            // When the flow is skipped, an already completed task keeps the same listener chain
            // running.
            if (playReviewDetails.skipFlow) {
                reviewTask = Tasks.forResult(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", playReviewDetails.confirmationIntent);
                // Passes the caller's system UI visibility so the dialog activity can match the
                // caller's window.
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                // The receiver completes the task source when the dialog reports back, which
                // resolves reviewTask.
                intent.putExtra("result_receiver", new ReviewResultReceiver((Handler) reviewManagerHolder.handler, taskCompletionSource));
                activity.startActivity(intent);
                reviewTask = taskCompletionSource.getTask();
            }
            // Failure listeners are attached both before and after the completion listener.
            reviewTask.addOnFailureListener(new FailureListener(23)).addOnCompleteListener(new CompleteListener()).addOnFailureListener(new FailureListener(24));
        }
    }
}
