/*
 * Caches a search result row's title and open button, both TextViews, looked up once per holder.
 */
package app.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valsarel.freeskins.robuxclothes.R;

/**
 * A search result row (item_top_skin): the title and a button that opens the entry.
 */
public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
    public final TextView textView;
    public final TextView download;

    public SearchResultViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // RecyclerView attaches the inflated row itself, hence false.
        super(inflater.inflate(R.layout.item_top_skin, parent, false));
        textView = itemView.findViewById(R.id.title);
        // The open button is a TextView, so binding sets text and click handling, not an image.
        download = itemView.findViewById(R.id.download);
    }
}
