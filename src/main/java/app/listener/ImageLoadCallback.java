/*
 * Reacts to the outcome of a Glide image request on one of two screens, chosen by mode: 0 is the
 * character details activity and any other mode is the randomizer. A failed load hides the image
 * and its action views. A finished load posts a delayed task through scheduleReveal.
 */
package app.listener;

import android.os.Handler;
import android.view.View;

import com.ellelix.valsarel.Activities.ActivityCharactersDetails;
import com.ellelix.valsarel.Activities.ActivityRandomizer;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import tasks.IndexedRunnable;

public final class ImageLoadCallback implements RequestListener {

    public final int mode;

    public final AppCompatActivity host;

    public ImageLoadCallback(AppCompatActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    /**
     * On a failed load, hides the result views. The randomizer also shows its template (VISIBLE)
     * in their place.
     */
    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        switch (mode) {
            case 0:
                ActivityCharactersDetails activityCharactersDetails = (ActivityCharactersDetails) host;
                activityCharactersDetails.heroImage.setVisibility(View.GONE);
                activityCharactersDetails.downloadButton.setVisibility(View.GONE);
                activityCharactersDetails.prepareLayout.setVisibility(View.GONE);
                break;
            default:
                ActivityRandomizer activityRandomizer = (ActivityRandomizer) host;
                activityRandomizer.heroTemplate.setVisibility(View.VISIBLE);
                activityRandomizer.heroImage.setVisibility(View.GONE);
                activityRandomizer.downloadButton.setVisibility(View.GONE);
                activityRandomizer.downloadSuccessfulIcon.setVisibility(View.GONE);
                activityRandomizer.startLockedView.setVisibility(View.GONE);
                activityRandomizer.prepareView.setVisibility(View.GONE);
                break;
        }
        // Returning false lets Glide still hand the failure on to the target.
        return false;
    }

    /**
     * Handler() binds to the calling thread's looper. Mode 0 waits 800 ms and passes this listener
     * to the task; other modes wait 1500 ms and pass the randomizer activity.
     */
    public final void scheduleReveal() {
        switch (mode) {
            case 0:
                new Handler().postDelayed(new IndexedRunnable(this, 25), 800L);
                break;
            default:
                new Handler().postDelayed(new IndexedRunnable((ActivityRandomizer) host, 27), 1500L);
                break;
        }
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // Both modes go through scheduleReveal, which picks the delay and the task by mode.
        switch (this.mode) {
            case 0:
                scheduleReveal();
                break;
            default:
                scheduleReveal();
                break;
        }
        // False leaves the resource to be delivered to the target as usual.
        return false;
    }
}
