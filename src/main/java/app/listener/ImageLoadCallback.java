package app.listener;

import android.os.Handler;

import com.ellelix.valsarel.Activities.ActivityCharactersDetails;
import com.ellelix.valsarel.Activities.ActivityRandomizer;
import delay.DelayedRunnable;
import imageload.ImageLoadListener;
import imagerequest.ImageRequest;
import imagetarget.ImageTarget;
import ui.ActivityHost;

/**
 * Mode 0 serves an ActivityCharactersDetails host and any other mode an ActivityRandomizer host.
 * The casts throw on a mismatched pairing.
 */
public final class ImageLoadCallback implements ImageLoadListener {

    public final int mode;

    public final ActivityHost host;

    public ImageLoadCallback(ActivityHost activityHost, int mode) {
        this.mode = mode;
        this.host = activityHost;
    }

    /**
     * Hides the result views. The randomizer also shows its template (VISIBLE) in their place.
     */
    public final void resetViews() {
        int mode = this.mode;
        ActivityHost activityHost = this.host;
        switch (mode) {
            case 0:
                ActivityCharactersDetails activityCharactersDetails = (ActivityCharactersDetails) activityHost;
                activityCharactersDetails.heroImage.setVisibility(8);
                activityCharactersDetails.downloadButton.setVisibility(8);
                activityCharactersDetails.prepareLayout.setVisibility(8);
                break;
            default:
                ActivityRandomizer activityRandomizer = (ActivityRandomizer) activityHost;
                activityRandomizer.heroTemplate.setVisibility(0);
                activityRandomizer.heroImage.setVisibility(8);
                activityRandomizer.downloadButton.setVisibility(8);
                activityRandomizer.downloadSuccessfulIcon.setVisibility(8);
                activityRandomizer.startLockedView.setVisibility(8);
                activityRandomizer.prepareView.setVisibility(8);
                break;
        }
    }

    public final void scheduleReveal() {
        int mode = this.mode;
        ActivityHost activityHost = this.host;
        switch (mode) {
            case 0:
                // The details reveal runs 800 ms after load and the randomizer reveal after 1500
                // ms. Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one.
                new Handler().postDelayed(new DelayedRunnable(this, 25), 800L);
                break;
            default:
                new Handler().postDelayed(new DelayedRunnable((ActivityRandomizer) activityHost, 27), 1500L);
                break;
        }
    }

    @Override
    public final void onResourceReady(Object resource, Object model, ImageTarget target, ImageRequest imageRequest, boolean isFirstResource) {
        switch (this.mode) {
            case 0:
                scheduleReveal();
                break;
            default:
                scheduleReveal();
                break;
        }
    }
}
