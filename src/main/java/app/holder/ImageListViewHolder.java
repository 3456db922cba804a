/*
 * Caches the four views of one wallpaper row when the holder is built, so binding only sets
 * content and listeners.
 */
package app.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsarel.freeskins.robuxclothes.R;

/**
 * A wallpaper row (item_wallpaper): the image, a preview badge, the button that opens the
 * wallpaper and the favourite toggle.
 */
public final class ImageListViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final View preview;
    public final View download;
    public final ImageView favorite;

    public ImageListViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Not attached to the parent here, because RecyclerView attaches the item view itself.
        super(inflater.inflate(R.layout.item_wallpaper, parent, false));
        image = itemView.findViewById(R.id.wallpaper_image);
        // The field named preview holds the wallpaper_badge view, and download holds
        // download_skin. Both are typed as plain View.
        preview = itemView.findViewById(R.id.wallpaper_badge);
        download = itemView.findViewById(R.id.download_skin);
        favorite = itemView.findViewById(R.id.wallpaper_favourite);
    }
}
