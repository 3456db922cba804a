/*
 * Runs one of three visibility changes on a screen, chosen by kind. The target must have the type
 * its kind expects, or run throws ClassCastException. Any kind other than 25, 27 and 29 does
 * nothing.
 */
package tasks;

import android.view.View;

import com.ellelix.valsarel.Activities.ActivityCharactersDetails;
import com.ellelix.valsarel.Activities.ActivityRandomizer;
import com.ellelix.valsarel.Activities.ActivityWallpaperDetails;

import app.listener.ImageLoadCallback;
import app.skins.CallbackHolder;

/**
 * Delayed screen updates; the kind picks the update and the target's type. 25 holds the
 * ImageLoadCallback of ActivityCharactersDetails and reveals the loaded character, 27 holds
 * ActivityRandomizer and reveals the picked character with its lock state, 29 holds the
 * CallbackHolder of ActivityWallpaperDetails and finishes its download.
 */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 25:
                // The activity is reached through the callback's host field, not held directly.
                ActivityCharactersDetails details = (ActivityCharactersDetails) ((ImageLoadCallback) target).host;
                details.heroImage.setVisibility(View.VISIBLE);
                // Swaps the loading layout for the image and enables downloading by showing its
                // button.
                details.prepareLayout.setVisibility(View.GONE);
                details.downloadButton.setVisibility(View.VISIBLE);
                break;
            case 27:
                // A locked character shows the lock and its unlock button instead of the download
                // button.
                ActivityRandomizer randomizer = (ActivityRandomizer) target;
                randomizer.heroTemplate.setVisibility(View.GONE);
                randomizer.heroImage.setVisibility(View.VISIBLE);
                randomizer.prepareView.setVisibility(View.GONE);
                // All three lock-dependent views read the same flag, so they always agree: locked
                // true shows the lock and its unlock view and hides the download button, false
                // does the reverse.
                randomizer.heroLockedView.setVisibility(randomizer.locked ? View.VISIBLE : View.GONE);
                randomizer.startLockedView.setVisibility(randomizer.locked ? View.VISIBLE : View.GONE);
                randomizer.downloadButton.setVisibility(randomizer.locked ? View.GONE : View.VISIBLE);
                break;
            case 29:
                // Here the activity is reached through CallbackHolder.target instead.
                ActivityWallpaperDetails wallpaperDetails = (ActivityWallpaperDetails) ((CallbackHolder) target).target;
                wallpaperDetails.downloadLoadingView.setVisibility(View.GONE);
                // The loading view and the download button both give way to the success view.
                wallpaperDetails.downloadButton.setVisibility(View.GONE);
                wallpaperDetails.downloadButton.setClickable(true);
                wallpaperDetails.downloadSuccessView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
