/*
 * RecyclerView adapter over a raw list of ContentEntry: each bind sets the title, loads the
 * preview with Glide and attaches a listener that passes the position, the view and the entry's
 * four fields to callback.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.content.ContentEntry;
import app.holder.GuideViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valsarel.freeskins.robuxclothes.R;

import java.util.ArrayList;

import listeners.EntryClickListener;

/**
 * Lists guides (ContentEntry) with their preview and title; a tap on a row hands the guide to
 * callback.
 */
public final class GuideAdapter extends RecyclerView.Adapter<GuideViewHolder> {
    public final Context context;
    public final ArrayList guides;
    public EntryClickListener callback;

    public GuideAdapter(Context context, ArrayList guides) {
        this.context = context;
        this.guides = guides;
    }

    @Override
    public GuideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GuideViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(GuideViewHolder holder, int position) {
        // An element that is not a ContentEntry fails this cast at bind time.
        ContentEntry entry = (ContentEntry) guides.get(position);
        holder.title.setText(entry.title);
        // place_holder shows until the preview arrives, and DiskCacheStrategy.ALL keeps the
        // download on disk for later binds.
        Glide.with(context).load(entry.preview)
                .placeholder(R.drawable.place_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.image);
        // callback is read when the row is tapped, so it must be assigned before the first tap.
        holder.itemView.setOnClickListener(view ->
                callback.onClick(position, view, entry.title, entry.preview, entry.description, entry.externalUrl));
    }

    @Override
    public int getItemCount() {
        return guides.size();
    }
}
