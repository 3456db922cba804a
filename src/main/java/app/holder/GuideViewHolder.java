/*
 * Caches a guide row's preview image and title text, found once when the holder is created.
 */
package app.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsarel.freeskins.robuxclothes.R;

/**
 * One guide row: its preview and its title.
 */
public final class GuideViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView title;

    public GuideViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflated against the parent for layout parameters but not attached, since RecyclerView
        // adds item views itself.
        super(inflater.inflate(R.layout.item_guide, parent, false));
        this.image = itemView.findViewById(R.id.preview);
        this.title = itemView.findViewById(R.id.title);
    }
}
