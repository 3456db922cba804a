package app.skins;

import android.content.Intent;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.util.SparseArray;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.valsarel.freeskins.robuxclothes.R;
import com.ellelix.valsarel.Activities.ActivityMain;
import com.ellelix.valsarel.Activities.ActivityMainDetails;
import com.ellelix.valsarel.Activities.ActivityWallpaperDetails;

import app.fragments.EmptyAwareFragment;
import app.wallpaper.WallpaperFragment;

import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.LinkedHashSet;
import java.util.Set;

import viewutil.LayoutDirectionHelper;

import presenter.PresenterSource;

import events.EventObserver;

/**
 * One class serves many callback interfaces, and each method casts target to the type it expects.
 * A holder must only be invoked through the interface matching its target, or the cast throws
 * ClassCastException.
 */
public final class CallbackHolder implements client.ServiceBindingCallback, api.ConnectionFailedListener, client.ConnectionFailedCallback, PresenterSource, accessibility.ViewCommand, ads.AdLoadCallback, OnUserEarnedRewardListener, listeners.SoundSelectionListener, listeners.ItemActionListener, listeners.ItemClickCallback, download.DownloadCallback {
    public final int kind;
    public final Object target;

    public CallbackHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // kind 21 holds a set of observers, every other kind a sparse array
    public CallbackHolder(int kind) {
        this.kind = kind;
        this.target = (kind != 21 ? new SparseArray() : new LinkedHashSet());
    }

    @Override
    public final void onWallpaperClick(int position, View view, final String preview) {
        util.FileUtils.applyClickFeedback(view);
        WallpaperFragment fragment = (WallpaperFragment) this.target;
        Intent intent = new Intent(fragment.requireContext(), ActivityWallpaperDetails.class);
        intent.putExtra("EXTRA_POSITION", position);
        intent.putExtra("EXTRA_PREVIEW", preview);
        // 32768 is Intent.FLAG_ACTIVITY_CLEAR_TASK.
        intent.addFlags(32768);
        fragment.startActivity(intent);
    }

    @Override
    public final Object get() {
        presenter.PresenterNode node = (presenter.PresenterNode) this.target;
        return new review.ReviewManagerHolder((presenter.PresenterNode) node.parent);
    }

    @Override
    public final void onUpdateRequested() {
        // Kind 15 has no update; every other kind reaching here holds an EmptyAwareFragment.
        if (this.kind != 15) {
            EmptyAwareFragment fragment = (EmptyAwareFragment) this.target;
            fragment.update();
        }

    }

    @Override
    public final void onItemClick(int position, View view, String title, String preview, String description, String externalUrl) {
        final Object target = this.target;
        // Kind 15 holds ActivityMain; the search is cleared and its results hidden (8 is
        // View.GONE) before the details screen opens.
        if (this.kind == 15) {
            ActivityMain activityMain = (ActivityMain) target;
            activityMain.searchField.setText("");
            activityMain.searchResults.setVisibility(8);
            // The activity's selected index and the clicked position travel as separate extras.
            int index = activityMain.selectedIndex;
            Intent intent = new Intent(activityMain.getApplicationContext(), ActivityMainDetails.class);
            intent.putExtra("EXTRA_INDEX", index);
            intent.putExtra("EXTRA_TITLE", title);
            intent.putExtra("EXTRA_PREVIEW", preview);
            intent.putExtra("EXTRA_EXTERNAL_URL", externalUrl);
            intent.putExtra("EXTRA_POSITION", position);
            intent.putExtra("EXTRA_DESCRIPTION", description);
            intent.addFlags(32768);
            activityMain.startActivity(intent);
        } else {
            util.FileUtils.applyClickFeedback(view);
            EmptyAwareFragment.openDetails((EmptyAwareFragment) target, view, 2, title, preview, description, externalUrl, position);
        }

    }

    /**
     * Blocks further taps while a download runs; onDownloadFailed makes the button clickable
     * again.
     */
    @Override
    public final void onDownloadStarted() {
        ((ActivityWallpaperDetails) this.target).downloadButton.setClickable(false);
    }

    @Override
    public final void onDownloadFailed() {
        // Restores the idle state: button clickable and visible (0 is View.VISIBLE), success and
        // loading views gone.
        ActivityWallpaperDetails activityWallpaperDetails = (ActivityWallpaperDetails) this.target;
        activityWallpaperDetails.downloadButton.setClickable(true);
        activityWallpaperDetails.downloadButton.setVisibility(0);
        activityWallpaperDetails.downloadSuccessView.setVisibility(8);
        activityWallpaperDetails.downloadTextView.setText(activityWallpaperDetails.getString(R.string.download));
        activityWallpaperDetails.downloadLoadingView.setVisibility(8);
        String failedToDownload = "Failed to download !";
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activityWallpaperDetails.getApplicationContext(), failedToDownload, 0).show();
    }

    @Override
    public final FileChannel openChannel() throws IOException {
        ParcelFileDescriptor descriptor = (ParcelFileDescriptor) this.target;
        // getStatSize returns -1 when the descriptor is not a regular file. It is closed before
        // throwing so it isn't leaked. Otherwise ownership passes to the stream, which closes it
        // when closed.
        if (descriptor.getStatSize() == -1L) {
            descriptor.close();
            throw new IllegalArgumentException("Not a file: " + descriptor);
        } else {
            return (new ParcelFileDescriptor.AutoCloseInputStream(descriptor)).getChannel();
        }
    }

    @Override
    public final boolean perform(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.target;
        if (behavior.canSwipeDismissView(view)) {
            // 1 is View.LAYOUT_DIRECTION_RTL.
            boolean isRtl = LayoutDirectionHelper.getLayoutDirection(view) == 1;
            int swipeDirection = behavior.swipeDirection;
            // dismiss to the left when swiping from start to end in RTL or end to start in LTR
            boolean dismissToLeft = swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl;
            int width = view.getWidth();
            // Moves the view a full width off its side and hides it; true reports the command as
            // handled.
            view.offsetLeftAndRight(dismissToLeft ? -width : width);
            view.setAlpha(0.0F);
            return true;
        }
        return false;
    }

    @Override
    public final void onServiceBindingReported(status.ConnectionStatus connectionStatus) {
        // A zero status proceeds to request the remote service. Any other status goes to the
        // failed listener, and that step is skipped when none is set.
        if (connectionStatus.statusCode != 0) {
            client.ConnectionFailedCallback failedListener = ((client.ServiceClient) this.target).failedListener;
            if (failedListener != null) {
                failedListener.onConnectionFailed(connectionStatus);
            }

        } else {
            final client.ServiceClient serviceClient = (client.ServiceClient) this.target;
            serviceClient.getRemoteService(null, serviceClient.getScopes());
        }
    }


    @Override
    public final void onRetry() {
        WallpaperFragment fragment = (WallpaperFragment) this.target;
        fragment.reload();
    }

    /**
     * Only valid for kind 21, whose target is a Set; synchronized on this holder.
     */
    public final synchronized void unregister(EventObserver listener) {
        ((Set) this.target).remove(listener);
    }


    @Override
    public final void onAdLoaded() {
        // The triple holds the ad, its placement and the store; the ad is stored under the
        // placement's key.
        tuple.Triple triple = (tuple.Triple) this.target;
        adstore.AdStore store = (adstore.AdStore) triple.third;
        if (this.kind == 11) {
            store.loadedAds.put(((ads.AdPlacement) triple.second).key, (primary.PrimaryAd) triple.first);
        } else {
            store.loadedAds.put(((ads.AdPlacement) triple.second).key, (secondary.SecondaryAd) triple.first);
        }

    }

    @Override
    public final void onUserEarnedReward(RewardItem item) {
        primary.PrimaryRewardedAd rewardedAd = (primary.PrimaryRewardedAd) this.target;
        // The RewardItem is not passed on; the listener is only told a reward was earned.
        rewardedAd.rewardListener.onUserEarnedReward();
    }

    @Override
    public final void onDownloadCompleted() {
        // new Handler() binds to the calling thread's Looper and throws on a thread without one.
        // Task 29 runs after 1500 ms.
        new Handler().postDelayed(new tasks.IndexedRunnable(this, 29), 1500L);
    }

    @Override
    public final void onConnectionFailed(status.ConnectionStatus connectionStatus) {
        ((api.ConnectionFailedDelegate) this.target).onConnectionFailed(connectionStatus);
    }


}
