/*
 * RecyclerView adapter over a raw list of CharacterItem: each bind loads the item's url with Glide
 * into the holder image, decides the lock from the item's locked flag and a per-position
 * preference, and attaches a click listener. The listener reads callback when tapped, not when
 * bound, so callback may be assigned after the list appears.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valsarel.freeskins.robuxclothes.R;

import java.util.ArrayList;

import app.holder.CharacterViewHolder;
import app.navigation.PrefsHelper;
import listeners.ItemActionListener;
import model.CharacterItem;

/**
 * Shows CharacterItem images as tiles, with a lock on those still locked (no CharacterLocked<pos>
 * unlock stored); a click tells the callback the position, view, image URL and external link.
 * Clicks are ignored while no callback is set.
 */
public final class CharacterAdapter extends RecyclerView.Adapter<CharacterViewHolder> {

    public final Context context;
    public final ArrayList items;
    public ItemActionListener callback;

    public CharacterAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public CharacterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CharacterViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(CharacterViewHolder holder, int position) {
        // The list is raw, so an element that is not a CharacterItem throws ClassCastException
        // here.
        CharacterItem item = (CharacterItem) items.get(position);
        Glide.with(context).load(item.url).placeholder(R.drawable.template)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.image);
        // The unlock is keyed by position, not by item: CharacterLocked3 holding 3 unlocks the
        // tile at position 3, while the default -1 matches no position.
        boolean unlocked = new PrefsHelper(context).sharedPreferences.getInt("CharacterLocked" + position, -1) == position;
        holder.lock.setVisibility(item.locked && !unlocked ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(view -> {
            if (callback != null) {
                callback.onCharacterClick(position, view, item.url, item.external);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
