/*
 * Holds the single image view of a compact tile, found once when the holder is created.
 */
package app.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsarel.freeskins.robuxclothes.R;

/**
 * A compact image tile (item_image), as the related lists and wallpaper cards show.
 */
public final class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;

    public ImageViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflated against the parent for sizing but left unattached for RecyclerView to add.
        super(inflater.inflate(R.layout.item_image, parent, false));
        image = itemView.findViewById(R.id.image);
    }
}
