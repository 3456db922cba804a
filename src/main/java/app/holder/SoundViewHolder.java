/*
 * Caches a sound row's views: the title text, the icon that shows play or pause, and the loading
 * indicator. Binding code can then switch between playing, paused and loading states.
 */
package app.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsarel.freeskins.robuxclothes.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * One sound row: its title, its play/pause icon and the spinner shown while the sound loads.
 */
public final class SoundViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;
    public final ImageView imageView;
    public final AVLoadingIndicatorView loadingIndicatorView;

    public SoundViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The row is inflated with its parent for layout parameters but not attached, because
        // RecyclerView adds it.
        super(inflater.inflate(R.layout.item_sound, parent, false));
        this.textView = itemView.findViewById(R.id.title);
        this.imageView = itemView.findViewById(R.id.icon);
        // The indicator comes from the AVLoadingIndicatorView library, so binding shows or hides
        // it like any other view.
        this.loadingIndicatorView = itemView.findViewById(R.id.loading);
    }
}
