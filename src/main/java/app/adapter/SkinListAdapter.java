/*
 * Binds ContentEntry items into RecyclerView rows, either as compact image tiles or as full rows
 * with a title, download button and favorite toggle. The mode value picks which favorites store
 * the full layout reads: 1 opens the mods store, 2 the maps store, 3 the sets store. Compact tiles
 * hide the entry whose title matches selectedTitle and open no store at all. Clicks go out through
 * SkinClickListener to the callback field, and favorite taps through FavoriteToggleListener.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import listeners.EntryClickListener;
import app.content.db.ContentDatabaseHelper;
import app.holder.ImageViewHolder;
import app.holder.SkinViewHolder;
import app.content.ContentEntry;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valsarel.freeskins.robuxclothes.R;

import java.util.ArrayList;
import java.util.List;

public final class SkinListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List items;
    public final Context context;
    /**
     * Fixed for the adapter's life; it decides both the holder class and whether a favorites store
     * is opened.
     */
    public final boolean compact;
    /**
     * Read only by the constructor and isFavorite; it selects which of the three stores is used.
     */
    public final int mode;

    /**
     * Left for the owner to set; the adapter itself never assigns it.
     */
    public EntryClickListener callback;
    public final String selectedTitle;
    /**
     * Null in compact mode, since the constructor loads it only for full rows.
     */
    public ArrayList favorites;
    /**
     * At most one of these is created, matching mode; the other two stay null.
     */
    public ContentDatabaseHelper mapsStore, modsStore, setsStore;

    public SkinListAdapter(Context context,
                           ArrayList items,
                           int mode,
                           boolean compact,
                           String selectedTitle) {
        this.items = items;
        this.context = context;
        this.mode = mode;
        this.compact = compact;
        this.selectedTitle = selectedTitle;

        // Compact mode skips the stores because its branch of onBindViewHolder never checks
        // favorites.
        if (!compact) {
            switch (mode) {
                case 1:
                    modsStore = new ContentDatabaseHelper(context, 1);
                    favorites = modsStore.getMods();
                    break;
                case 2:
                    mapsStore = new ContentDatabaseHelper(context, 0);
                    favorites = mapsStore.getMaps();
                    break;
                case 3:
                    setsStore = new ContentDatabaseHelper(context, 2);
                    favorites = setsStore.getSets();
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The holder type must match the branch in onBindViewHolder, which casts on the same
        // compact flag.
        if (compact) {
            return new ImageViewHolder(inflater, parent);
        } else {
            return new SkinViewHolder(inflater, parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ALL;

        if (compact) {
            ImageViewHolder viewHolder = (ImageViewHolder) holder;
            ContentEntry entry = (ContentEntry) items.get(position);

            String title = entry.title;
            String preview = entry.preview;
            String description = entry.description;
            String externalUrl = entry.externalUrl;

            Glide.with(context).load(preview)
                    .placeholder(R.drawable.place_holder)
                    .diskCacheStrategy(cacheStrategy)
                    .into(viewHolder.image);

            // The last argument tags where the click came from: 0 here for a compact tile, 1 for
            // the download button, and 2 in SearchResultAdapter.
            viewHolder.itemView.setOnClickListener(
                    new SkinClickListener(
                            this,
                            title,
                            preview,
                            description,
                            externalUrl,
                            position,
                            0
                    )
            );

            // selectedTitle must be non-null in compact mode. The matching entry is hidden, compared
            // ignoring case. VISIBLE is set again in the other branch because recycled holders
            // keep the visibility they had before.
            if (selectedTitle.equalsIgnoreCase(title)) {
                viewHolder.itemView.setVisibility(View.GONE);
            } else {
                viewHolder.itemView.setVisibility(View.VISIBLE);
            }
        } else {
            SkinViewHolder viewHolder = (SkinViewHolder) holder;
            // Each entry supplies title, preview image URL, description and external URL; all four
            // are handed to the click listeners.
            ContentEntry entry = (ContentEntry) items.get(position);

            String title = entry.title;
            String preview = entry.preview;
            String description = entry.description;
            String externalUrl = entry.externalUrl;

            // Only the full layout shows the title; compact tiles show the image alone.
            viewHolder.textView.setText(title);

            Glide.with(context).load(preview)
                    .placeholder(R.drawable.place_holder)
                    .diskCacheStrategy(cacheStrategy)
                    .into(viewHolder.imageView);

            viewHolder.download.setOnClickListener(
                    new SkinClickListener(
                            this,
                            title,
                            preview,
                            description,
                            externalUrl,
                            position,
                            1
                    )
            );

            // The icon is recomputed from the store on every bind, so a recycled row never keeps
            // the previous entry's heart.
            boolean isFav = isFavorite(title, preview, description);
            if (isFav) {
                viewHolder.favorite.setImageResource(R.drawable.ic_favorite);
            } else {
                viewHolder.favorite.setImageResource(R.drawable.ic_favorite_border);
            }

            // The toggle receives the entry's fields but no position, so it identifies the entry
            // by content rather than by row.
            viewHolder.favorite.setOnClickListener(
                    new FavoriteToggleListener(
                            this,
                            title,
                            preview,
                            description,
                            externalUrl
                    )
            );
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, which the adapter keeps by reference.
        return items.size();
    }

    public boolean isFavorite(String title, String preview, String description) {
        // Reloads from the store matching mode, so changes saved since the last bind are seen.
        switch (mode) {
            case 1:
                favorites = modsStore.getMods();
                break;
            case 2:
                favorites = mapsStore.getMaps();
                break;
            case 3:
                favorites = setsStore.getSets();
                break;
        }

        boolean isFavorite = false;
        // Scans every stored entry without stopping early; an empty store returns false.
        for (int i = 0; i < favorites.size(); i++) {
            ContentEntry entry = (ContentEntry) favorites.get(i);
            // Stored keys are the plain joined text of title, preview and description, with no
            // separator. For example, title "7", preview "a.png" and description "2" give
            // "7a.png2".
            if (entry.key.equals(title + preview + description)) {
                isFavorite = true;
            }
        }
        return isFavorite;
    }
}
