/*
 * Shows each sound URL as a numbered row and keeps a per-position record of each row's container,
 * title, icon and spinner views in four parallel lists. Those lists let SoundClickListener and
 * SoundPlayerListener restyle a row by its index rather than through a holder. One ExoPlayer,
 * created on the first bind, plays whichever row is selected; selectedIndex and playing hold the
 * shared selection state that the click listener updates.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.holder.SoundViewHolder;

import com.google.android.exoplayer2.ExoPlayer;
import com.valsarel.freeskins.robuxclothes.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for sound rows that share one player and one selection. The parallel view lists are
 * indexed by position.
 */
public final class SoundAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List urls;
    /**
     * Entries at the same index in these four lists belong to the same row.
     */
    public final ArrayList itemViews = new ArrayList();
    public final ArrayList titleViews = new ArrayList();
    public final ArrayList iconViews = new ArrayList();
    public final ArrayList loadingViews = new ArrayList();

    /**
     * -1 means no row has been selected yet.
     */
    public int selectedIndex = -1;
    /**
     * True while the selected row should be playing; tapping the same row flips it and a player
     * error clears it.
     */
    public boolean playing;
    public ExoPlayer player;
    /**
     * The listener currently attached to the player, kept so the next start can remove it.
     */
    public SoundPlayerListener playerListener;

    public SoundAdapter(Context context, ArrayList urls) {
        this.context = context;
        this.urls = urls;
        this.itemViews.clear();
        this.titleViews.clear();
        this.iconViews.clear();
        this.loadingViews.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SoundViewHolder(
                LayoutInflater.from(parent.getContext()),
                parent
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SoundViewHolder viewHolder = (SoundViewHolder) holder;

        // Each list keeps the views last bound at each position; slots not bound yet hold null.
        while (this.itemViews.size() <= position) {
            this.itemViews.add(null);
            this.titleViews.add(null);
            this.iconViews.add(null);
            this.loadingViews.add(null);
        }
        this.itemViews.set(position, viewHolder.itemView);
        this.titleViews.set(position, viewHolder.textView);
        this.iconViews.set(position, viewHolder.imageView);
        this.loadingViews.set(position, viewHolder.loadingIndicatorView);

        // Rows are labelled from 1, so position 0 reads as the sounds string followed by " 1".
        viewHolder.textView.setText(
                this.context.getString(R.string.sounds) + " " + (position + 1)
        );

        // The shared player is built on the first bind and kept, so the one playing is the one
        // that pauses and that the screen releases.
        if (this.player == null) this.player = new ExoPlayer.Builder(this.context).build();

        viewHolder.itemView.setOnClickListener(
                new SoundClickListener(
                        this,
                        position
                )
        );
    }

    @Override
    public int getItemCount() {
        return this.urls.size();
    }

    /**
     * Active rows get the selected background, white text and a pause icon; inactive rows get the
     * plain background, button-colored text and a play icon.
     */
    public void updateItemState(
            RelativeLayout relativeLayout,
            ImageView imageView,
            TextView textView,
            boolean isActive) {
        if (isActive) {
            relativeLayout.setBackgroundResource(R.drawable.sp_sound_selected);
            textView.setTextColor(this.context.getColor(R.color.white));
            imageView.setImageResource(R.drawable.ic_pause);
        } else {
            relativeLayout.setBackgroundResource(R.drawable.sp_sound_unselected);
            textView.setTextColor(this.context.getColor(R.color.color_button));
            imageView.setImageResource(R.drawable.ic_play);
        }
    }
}
