package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import listeners.EntryClickListener;
import app.holder.TopSkinViewHolder;
import app.content.ContentEntry;

import java.util.List;

/**
 * Shows at most the first three skins, each with a title and a download button. No images are
 * loaded here.
 */
public final class TopSkinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be assigned before the list is shown, since binding and counting read it directly.
     */
    public List skins;
    public EntryClickListener callback;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new TopSkinViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TopSkinViewHolder viewHolder = (TopSkinViewHolder) holder;

        ContentEntry entry = (ContentEntry) skins.get(position);

        String title = entry.title;
        String preview = entry.preview;
        String description = entry.description;
        String externalUrl = entry.externalUrl;

        viewHolder.textView.setText(title);

        viewHolder.download.setOnClickListener(
                new SkinClickListener(
                        this,
                        title,
                        preview,
                        description,
                        externalUrl,
                        position,
                        2
                )
        );
    }

    @Override
    public int getItemCount() {
        // A list with fewer than three entries shows all of them; a longer one shows only indexes
        // 0 to 2.
        return Math.min(skins.size(), 3);
    }
}
