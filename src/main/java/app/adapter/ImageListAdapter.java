/*
 * Binds a list of image URL strings into RecyclerView rows in one of two layouts, chosen once by
 * cardMode. In card mode each tile loads its image, forwards taps through ItemClickListener and
 * hides the tile whose URL matches selectedUrl. In list mode each row gets a download button, a
 * favorite icon that reflects a fresh read of the favorites store, and a preview badge on the
 * first three rows when limitPreview is set. Clicks reach the adapter's listener field, which
 * setDownloadListener fills, so it must be set before clicks matter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import listeners.ItemClickCallback;
import app.content.db.ContentDatabaseHelper;
import app.holder.ImageListViewHolder;
import app.holder.ImageViewHolder;
import app.listener.ActionClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valsarel.freeskins.robuxclothes.R;

import java.util.ArrayList;
import java.util.List;

public final class ImageListAdapter extends RecyclerView.Adapter {

    /**
     * Holds URL strings; each bind casts the element at its position to String.
     */
    public final List items;
    public final Context context;
    public final String selectedUrl;
    /**
     * Only read in list mode, where it lets positions 0 to 2 show the preview badge.
     */
    public final boolean limitPreview;
    public final ContentDatabaseHelper favoritesStore;
    public final boolean cardMode;

    /**
     * Loaded in the constructor, then replaced by the store's current list on each isFavorite
     * call.
     */
    public ArrayList favorites;
    /**
     * Stays null until setDownloadListener runs; ItemClickListener checks for null and drops the
     * click in that case.
     */
    public ItemClickCallback listener;

    public ImageListAdapter(
            Context context,
            ArrayList items,
            boolean limitPreview,
            boolean cardMode,
            String selectedUrl) {
        this.items = items;
        this.context = context;
        this.limitPreview = limitPreview;
        this.cardMode = cardMode;
        this.selectedUrl = selectedUrl;

        // The store is opened once per adapter and read again on every list-mode bind.
        favoritesStore = new ContentDatabaseHelper(context, 3);
        favorites = favoritesStore.getWallpapers();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The holder class chosen here must match the cast in onBindViewHolder, which branches on
        // the same cardMode flag.
        if (cardMode) {
            return new ImageViewHolder(inflater, parent);
        } else {
            return new ImageListViewHolder(inflater, parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Glide's ALL strategy keeps both the downloaded data and the resized result on disk, so
        // rebinding a scrolled-back row can skip the network.
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.ALL;

        if (cardMode) {
            ImageViewHolder viewHolder = (ImageViewHolder) holder;

            String url = (String) items.get(position);
            Glide.with(context).load(url).placeholder(R.drawable.place_holder).diskCacheStrategy(cacheStrategy).into(viewHolder.image);
            // Kind 0 marks a tile tap; ItemClickListener forwards it the same way as kind 1.
            viewHolder.itemView.setOnClickListener(
                    new ItemClickListener(
                            this,
                            url,
                            position,
                            0
                    )
            );
            // selectedUrl must be non-null in card mode. The matching URL is hidden, compared
            // ignoring case. Visibility is reset in the other branch for recycled holders.
            if (selectedUrl.equalsIgnoreCase(url)) {
                viewHolder.itemView.setVisibility(View.GONE);
            } else {
                viewHolder.itemView.setVisibility(View.VISIBLE);
            }
        } else {
            ImageListViewHolder viewHolder = (ImageListViewHolder) holder;

            String url = (String) items.get(position);
            Glide.with(context).load(url).placeholder(R.drawable.place_holder).diskCacheStrategy(cacheStrategy).into(viewHolder.image);

            // With limitPreview on, positions 0, 1 and 2 show the badge and position 3 onward
            // hides it. GONE is set explicitly in every other case so a recycled holder does not
            // keep a badge from an earlier row.
            if (limitPreview) {
                if (position < 3) {
                    viewHolder.preview.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.preview.setVisibility(View.GONE);
                }
            } else {
                viewHolder.preview.setVisibility(View.GONE);
            }

            // Kind 1 marks the download button; the row itself gets no click listener in list
            // mode.
            ItemClickListener itemClickListener = new ItemClickListener(
                    this,
                    url,
                    position,
                    1
            );
            viewHolder.download.setOnClickListener(itemClickListener);

            // Reads the store again on every bind. The match is exact and case-sensitive, unlike
            // the selectedUrl check.
            boolean isFav = isFavorite(url);
            if (isFav) {
                viewHolder.favorite.setImageResource(R.drawable.ic_favorite);
            } else {
                viewHolder.favorite.setImageResource(R.drawable.ic_favorite_border);
            }

            // The favorite button gets its own listener carrying the URL, separate from the
            // download path.
            viewHolder.favorite.setOnClickListener(
                    new ActionClickListener(
                            this,
                            3,
                            url
                    )
            );
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Reloads the whole list and compares each stored string to url. The loop does not stop at a
     * match, so the cost grows with the store size on every bind. An empty store gives false.
     */
    public boolean isFavorite(String url) {
        favorites = favoritesStore.getWallpapers();
        boolean isFavorite = false;
        for (int i = 0; i < favorites.size(); i++) {
            String item = (String) favorites.get(i);
            if (item.equals(url)) {
                isFavorite = true;
            }
        }
        return isFavorite;
    }

    /**
     * What the details screen hears when a wallpaper of its list is picked: the clicked view, the
     * position and the number of clicks.
     */
    public interface DownloadListener {
        void onDownload(View view, int position, int clicks);
    }

    /**
     * Replaces the callback: every click then reaches downloadListener as one click on the
     * clicked view.
     */
    public void setDownloadListener(DownloadListener downloadListener) {
        // The URL passed as the third argument is dropped, and favorite changes are ignored by
        // this callback.
        listener = new ItemClickCallback() {
            @Override
            public void onWallpaperClick(int position, View view, String preview) {
                downloadListener.onDownload(view, position, 1);
            }

            @Override
            public void onFavouritesChanged() {
            }
        };
    }
}
