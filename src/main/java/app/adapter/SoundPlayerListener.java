/*
 * Reacts to player events for the row that started playback, swapping that row's spinner and icon
 * as the player buffers, becomes ready, ends or fails. On an error it also clears the adapter's
 * playing flag and stops the player, so the next tap on that row reloads the sound.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.valsarel.freeskins.robuxclothes.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class SoundPlayerListener implements Player.Listener {

    /**
     * Fixed at creation; each new start replaces this listener, so only the current row's views
     * are touched.
     */
    public final int position;
    public final SoundAdapter adapter;

    public SoundPlayerListener(
           SoundAdapter adapter,
            int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // Buffering and ready both hide the spinner and show the icon. Only ready also calls
        // setPlayWhenReady(true). Buffering and ended both seek to the start of the current item.
        switch (state) {
            // Seeking back to the item's start after it ends lets the next play begin from the
            // beginning.
            case Player.STATE_ENDED:
                ExoPlayer exoPlayer = this.adapter.player;
                exoPlayer.seekToDefaultPosition(exoPlayer.getCurrentMediaItemIndex());
                break;
            case Player.STATE_READY:
                ((AVLoadingIndicatorView) this.adapter.loadingViews.get(this.position)).setVisibility(View.GONE);
                ((ImageView) this.adapter.iconViews.get(this.position)).setVisibility(View.VISIBLE);
                // Keeps playback going once the media is ready.
                this.adapter.player.setPlayWhenReady(true);
                break;
            case Player.STATE_BUFFERING:
                ((AVLoadingIndicatorView) this.adapter.loadingViews.get(this.position)).setVisibility(View.GONE);
                ((ImageView) this.adapter.iconViews.get(this.position)).setVisibility(View.VISIBLE);
                exoPlayer = this.adapter.player;
                exoPlayer.seekToDefaultPosition(exoPlayer.getCurrentMediaItemIndex());
                break;
        }
    }


    /**
     * Restores the play icon directly rather than through updateItemState, so the row keeps its
     * selected background.
     */
    @Override
    public void onPlayerError(PlaybackException error) {
        ((AVLoadingIndicatorView) this.adapter.loadingViews.get(this.position)).setVisibility(View.GONE);
        ((ImageView) this.adapter.iconViews.get(this.position)).setVisibility(View.VISIBLE);
        ((ImageView) this.adapter.iconViews.get(this.position)).setImageResource(R.drawable.ic_play);
        // With playing false and the player stopped, the next tap on this row flips playing to
        // true and, finding the player idle, loads the URL again.
        this.adapter.playing = false;
        // Shows a short toast before the player is stopped.
        Toast.makeText(this.adapter.context, "Failed to play sound !", Toast.LENGTH_SHORT).show();
        ExoPlayer exoPlayer = this.adapter.player;
        exoPlayer.stop();
    }
}
