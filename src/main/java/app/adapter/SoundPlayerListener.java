package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.valsarel.freeskins.robuxclothes.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Updates one sound row from player callbacks. The position is fixed when the listener is created.
 */
public final class SoundPlayerListener implements Player.Listener {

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
        // States 2 and 3 both hide the spinner and show the icon. Only state 3 also calls
        // setPlayWhenReady(true). States 2 and 4 both go back to the start of the current item.
        switch (state) {
            case 4:
                ExoPlayer exoPlayer = this.adapter.player;
                exoPlayer.seekToDefaultPosition(exoPlayer.getCurrentMediaItemIndex());
                break;
            case 3:
                ((AVLoadingIndicatorView) this.adapter.loadingViews.get(this.position)).setVisibility(View.GONE);
                ((ImageView) this.adapter.iconViews.get(this.position)).setVisibility(View.VISIBLE);
                this.adapter.player.setPlayWhenReady(true);
                break;
            case 2:
                ((AVLoadingIndicatorView) this.adapter.loadingViews.get(this.position)).setVisibility(View.GONE);
                ((ImageView) this.adapter.iconViews.get(this.position)).setVisibility(View.VISIBLE);
                exoPlayer = this.adapter.player;
                exoPlayer.seekToDefaultPosition(exoPlayer.getCurrentMediaItemIndex());
                break;
        }
    }


    @Override
    public void onPlayerError(PlaybackException error) {
        ((AVLoadingIndicatorView) this.adapter.loadingViews.get(this.position)).setVisibility(View.GONE);
        ((ImageView) this.adapter.iconViews.get(this.position)).setVisibility(View.VISIBLE);
        ((ImageView) this.adapter.iconViews.get(this.position)).setImageResource(R.drawable.ic_play);
        this.adapter.playing = false;
        // Shows a short toast (duration 0) before the player is stopped.
        Context context = this.adapter.context;
        CharSequence text = "Failed to play sound !";
        byte duration = 0;
        Toast.makeText(context, text, duration).show();
        ExoPlayer exoPlayer = this.adapter.player;
        exoPlayer.stop();
    }
}
