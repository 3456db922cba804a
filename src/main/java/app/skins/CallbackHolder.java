/*
 * Handles list clicks, refresh requests, download progress and load results for one screen or
 * fragment, which is held in target. Each callback casts target to the class it expects, so a
 * holder must only be given to listeners that match its target; a mismatch throws
 * ClassCastException on first use. kind picks the branch only in onRefresh and onClick, where 15
 * means ActivityMain and any other value means an EmptyAwareFragment. The other callbacks ignore
 * kind and rely on target alone.
 */
package app.skins;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.valsarel.freeskins.robuxclothes.R;
import com.ellelix.valsarel.Activities.ActivityMain;
import com.ellelix.valsarel.Activities.ActivityMainDetails;
import com.ellelix.valsarel.Activities.ActivitySplash;
import com.ellelix.valsarel.Activities.ActivityWallpaperDetails;

import app.fragments.EmptyAwareFragment;
import app.wallpaper.WallpaperFragment;

public final class CallbackHolder implements listeners.EntryClickListener, listeners.ItemActionListener, listeners.ItemClickCallback, download.DownloadCallback, navdrawer.LoadCallback {
    /**
     * Read only by onRefresh and onClick, which test it against 15; every other callback ignores
     * it.
     */
    public final int kind;
    /**
     * Declared as Object, so its real type is checked only by the cast inside each callback.
     */
    public final Object target;

    public CallbackHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onWallpaperClick(int position, View view, final String preview) {
        // The shared click feedback plays on the tapped view before the details screen is
        // launched.
        app.util.FileUtils.applyClickFeedback(view);
        WallpaperFragment fragment = (WallpaperFragment) this.target;
        // requireContext throws IllegalStateException once the fragment is detached, so a late
        // click fails here instead of starting the activity.
        Intent intent = new Intent(fragment.requireContext(), ActivityWallpaperDetails.class);
        intent.putExtra("EXTRA_POSITION", position);
        intent.putExtra("EXTRA_PREVIEW", preview);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fragment.startActivity(intent);
    }

    @Override
    public final void onRefresh() {
        // For kind 15 the target is not an EmptyAwareFragment, so the refresh request is dropped
        // rather than cast.
        if (this.kind != 15) {
            EmptyAwareFragment fragment = (EmptyAwareFragment) this.target;
            fragment.refreshList();
        }

    }

    @Override
    public final void onClick(int position, View view, String title, String preview, String description, String externalUrl) {
        final Object target = this.target;
        // Kind 15 holds ActivityMain; the search is cleared and its results hidden before the
        // details screen opens.
        if (this.kind == 15) {
            ActivityMain activityMain = (ActivityMain) target;
            activityMain.searchField.setText("");
            activityMain.searchResults.setVisibility(View.GONE);
            // The details screen gets the activity's current category as EXTRA_INDEX; the clicked
            // position travels separately as EXTRA_POSITION.
            int index = activityMain.category;
            Intent intent = new Intent(activityMain.getApplicationContext(), ActivityMainDetails.class);
            intent.putExtra("EXTRA_INDEX", index);
            intent.putExtra("EXTRA_TITLE", title);
            intent.putExtra("EXTRA_PREVIEW", preview);
            intent.putExtra("EXTRA_EXTERNAL_URL", externalUrl);
            intent.putExtra("EXTRA_POSITION", position);
            intent.putExtra("EXTRA_DESCRIPTION", description);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activityMain.startActivity(intent);
        } else {
            app.util.FileUtils.applyClickFeedback(view);
            // Every kind other than 15 passes all click data to the fragment's static openDetails,
            // along with the fixed value 2.
            EmptyAwareFragment.openDetails((EmptyAwareFragment) target, view, 2, title, preview, description, externalUrl, position);
        }

    }

    /**
     * Turns off the download button while the download runs; onDownloadFailed is the callback here
     * that makes it clickable again.
     */
    @Override
    public final void onDownloadStarted() {
        ((ActivityWallpaperDetails) this.target).downloadButton.setClickable(false);
    }

    @Override
    public final void onDownloadFailed() {
        // Restores the idle state: button clickable and visible, success and loading views gone.
        ActivityWallpaperDetails activityWallpaperDetails = (ActivityWallpaperDetails) this.target;
        activityWallpaperDetails.downloadButton.setClickable(true);
        activityWallpaperDetails.downloadButton.setVisibility(View.VISIBLE);
        activityWallpaperDetails.downloadSuccessView.setVisibility(View.GONE);
        activityWallpaperDetails.downloadTextView.setText(activityWallpaperDetails.getString(R.string.download));
        activityWallpaperDetails.downloadLoadingView.setVisibility(View.GONE);
        String failedToDownload = "Failed to download !";
        Toast.makeText(activityWallpaperDetails.getApplicationContext(), failedToDownload, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFavouritesChanged() {
        WallpaperFragment fragment = (WallpaperFragment) this.target;
        fragment.reload();
    }

    @Override
    public final void onDownloadCompleted() {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one; the task with index 29 runs on this holder 1500 ms later.
        new Handler().postDelayed(new tasks.IndexedRunnable(this, 29), 1500L);
    }

    /**
     * Kind 14 holds ActivityCharacters: the clicked character's details open, after an
     * interstitial when one is due.
     */
    @Override
    public final void onCharacterClick(int position, View view, String preview, String external) {
        app.util.FileUtils.applyClickFeedback(view);
        com.ellelix.valsarel.Activities.ActivityCharacters activityCharacters = (com.ellelix.valsarel.Activities.ActivityCharacters) this.target;
        // A locked character that no reward has unlocked yet opens the unlock dialog instead.
        if (((model.CharacterItem) app.navigation.Catalog.characters.get(position)).locked
                && activityCharacters.settings.sharedPreferences.getInt("CharacterLocked" + position, -1) != position) {
            // Example: if position 3 is locked and nothing is saved, the lookup returns the
            // default -1, so this dialog opens and the return skips the intent. Once
            // "CharacterLocked3" holds 3, the check passes and details open. Unlocked characters
            // never reach the preference lookup.
            app.color.UnlockRewardHandler.showUnlockDialog(activityCharacters, activityCharacters.adManager, position, 12);
            return;
        }
        Intent intent = new Intent(activityCharacters, com.ellelix.valsarel.Activities.ActivityCharactersDetails.class);
        intent.putExtra("EXTRA_CHARACTER_POSITION", position);
        intent.putExtra("EXTRA_CHARACTER_PREVIEW", preview);
        intent.putExtra("EXTRA_CHARACTER_EXTERNAL", external);
        activityCharacters.adManager.showInterstitialOrNavigate(view, intent, false);
    }

    /**
     * Kind 16 holds ActivitySplash: once loaded, the next screen opens after the splash delay.
     */
    @Override
    public final void onLoaded() {
        ActivitySplash.postDelayedTask((ActivitySplash) this.target);
    }

    /**
     * Kind 16: a failed load shows the retry view; its reconnect button loads again.
     */
    @Override
    public final void onLoadFailed() {
        ((ActivitySplash) this.target).findViewById(R.id.tryAgain).setVisibility(View.VISIBLE);
    }
}
