/*
 * Handles a tap on a sound row by moving the shared selection, updating row styles, and starting,
 * pausing or resuming the adapter's single ExoPlayer. A tap on a new row loads its URL, shows the
 * spinner and attaches a fresh SoundPlayerListener for that position. A tap on the selected row
 * flips playing and either resumes or pauses.
 */
package app.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.FileUtils;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Collections;

public final class SoundClickListener implements View.OnClickListener {

    public final int position;
    public final SoundAdapter adapter;

    public SoundClickListener(
            SoundAdapter adapter,
            int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        FileUtils.applyClickFeedback(v);

        ArrayList titleViews = this.adapter.titleViews;
        ArrayList itemViews = this.adapter.itemViews;
        ArrayList iconViews = this.adapter.iconViews;
        ArrayList loadingViews = this.adapter.loadingViews;

        // The previously selected row is styled inactive first, so only one row looks active
        // afterwards.
        if (this.adapter.selectedIndex != -1) {
            this.adapter.updateItemState(
                    (RelativeLayout) itemViews.get(this.adapter.selectedIndex),
                    (ImageView) iconViews.get(this.adapter.selectedIndex),
                    (TextView) titleViews.get(this.adapter.selectedIndex),
                    false
            );
        }

        // For example, with row 1 selected, a tap on row 3 makes row 1 inactive, row 3 active,
        // sets selectedIndex to 3 and playing to true.
        boolean sameRow = this.adapter.selectedIndex == position;
        if (sameRow) {
            this.adapter.playing = !this.adapter.playing;
        } else {
            this.adapter.updateItemState(
                    (RelativeLayout) itemViews.get(this.position),
                    (ImageView) iconViews.get(this.position),
                    (TextView) titleViews.get(this.position),
                    true
            );
            this.adapter.selectedIndex = this.position;
            this.adapter.playing = true;
        }

        // Applies the final state to the tapped row; for a paused row this turns its icon back to
        // play.
        this.adapter.updateItemState(
                (RelativeLayout) itemViews.get(position),
                (ImageView) iconViews.get(position),
                (TextView) titleViews.get(position),
                this.adapter.playing
        );

        if (this.adapter.playing) {
            ExoPlayer exoPlayer = this.adapter.player;
            // A paused row that is tapped again resumes where it stopped, unless the player was
            // stopped.
            if (sameRow && exoPlayer.getPlaybackState() != Player.STATE_IDLE) {
                exoPlayer.setPlayWhenReady(true);
                return;
            }
            // Reached for a newly selected row, or for the same row once the player has gone idle,
            // such as after an error stop.
            Uri parsedUri = Uri.parse((String) this.adapter.urls.get(this.position));

            MediaItem mediaItem = MediaItem.fromUri(parsedUri);
            exoPlayer.setMediaItems(Collections.singletonList(mediaItem));

            exoPlayer.prepare();

            this.adapter.player.setPlayWhenReady(true);
            ((AVLoadingIndicatorView) loadingViews.get(position)).setVisibility(View.VISIBLE);
            ((ImageView) iconViews.get(position)).setVisibility(View.GONE);
            // The listener bound to this position replaces the one added for the previous start.
            SoundPlayerListener listener = new SoundPlayerListener(this.adapter, this.position);
            if (this.adapter.playerListener != null) exoPlayer.removeListener(this.adapter.playerListener);
            this.adapter.playerListener = listener;
            exoPlayer.addListener(listener);

        } else {
            // Pausing keeps the loaded item and position, so the next tap on this row resumes
            // instead of reloading.
            this.adapter.player.setPlayWhenReady(false);
            ((AVLoadingIndicatorView) loadingViews.get(position)).setVisibility(View.GONE);
            ((ImageView) iconViews.get(position)).setVisibility(View.VISIBLE);
        }
    }
}
