/*
 * Caches the four views of a full catalog row when the holder is built, so an adapter binding many
 * rows avoids repeated lookups.
 */
package app.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsarel.freeskins.robuxclothes.R;

/**
 * A full catalog row (item_skin): preview image, title, download button and favourite toggle.
 */
public final class SkinViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView textView;
    public final TextView download;
    public final ImageView favorite;

    public SkinViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_skin, parent, false));
        // The title and download ids match those in SearchResultViewHolder, but here they are
        // found inside item_skin.
        imageView = itemView.findViewById(R.id.image);
        textView = itemView.findViewById(R.id.title);
        download = itemView.findViewById(R.id.download);
        // The favourite toggle is an ImageView, so binding switches its drawable.
        favorite = itemView.findViewById(R.id.favourite);
    }
}
