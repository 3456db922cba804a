/*
 * Holds the views of one character grid tile, looked up once so binding code can set the image and
 * lock without searching again.
 */
package app.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsarel.freeskins.robuxclothes.R;

/**
 * One tile of the characters grid (item_character): the character's image and its lock.
 */
public final class CharacterViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final ImageView lock;

    public CharacterViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself. The parent only
        // supplies layout parameters.
        super(inflater.inflate(R.layout.item_character, parent, false));
        image = itemView.findViewById(R.id.character_image);
        lock = itemView.findViewById(R.id.character_lock);
    }
}
