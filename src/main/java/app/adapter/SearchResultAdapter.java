/*
 * RecyclerView adapter that shows search results as rows of a title and a download button:
 * getItemCount caps the rows at three, and each bind gives the button a SkinClickListener of kind
 * 2 that sends the entry's fields and position to this adapter's callback.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import listeners.EntryClickListener;
import app.holder.SearchResultViewHolder;
import app.content.ContentEntry;

import java.util.List;

/**
 * Shows at most the first three results, each with a title and a download button. No images are
 * loaded here.
 */
public final class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be assigned before the list is shown, since binding and counting read it directly.
     */
    public List results;
    public EntryClickListener callback;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new SearchResultViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates SearchResultViewHolder.
        SearchResultViewHolder viewHolder = (SearchResultViewHolder) holder;

        ContentEntry entry = (ContentEntry) results.get(position);

        String title = entry.title;
        String preview = entry.preview;
        String description = entry.description;
        String externalUrl = entry.externalUrl;

        viewHolder.textView.setText(title);

        // Kind 2 makes SkinClickListener cast its owner to SearchResultAdapter, so this adapter
        // must be the one passed in; a new listener on each bind keeps a recycled row pointing at
        // its current entry.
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
        return Math.min(results.size(), 3);
    }
}
