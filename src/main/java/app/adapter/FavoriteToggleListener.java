/*
 * Click handler that toggles one entry's favourite state: it asks the adapter whether the entry is
 * stored, deletes or inserts it in the store that adapter.mode selects, and then calls
 * notifyDataSetChanged so every row redraws with the new state.
 */
package app.adapter;

import android.view.View;

/**
 * The favourite toggle of a full catalog row: removes a stored entry or stores a new one in the
 * adapter's store for its mode (1 mods, 2 maps, 3 sets), then redraws the rows. Only a removal
 * asks the callback to refresh, so a Favourite list drops the entry or shows its empty state.
 */
public final class FavoriteToggleListener implements View.OnClickListener {

    public final SkinListAdapter adapter;
    public final String title;
    public final String preview;
    public final String description;
    public final String externalUrl;

    public FavoriteToggleListener(SkinListAdapter adapter, String title, String preview, String description, String externalUrl) {
        this.adapter = adapter;
        this.title = title;
        this.preview = preview;
        this.description = description;
        this.externalUrl = externalUrl;
    }

    @Override
    public void onClick(View view) {
        // The lookup uses only title, preview and description, while the stores also receive
        // externalUrl.
        if (adapter.isFavorite(title, preview, description)) {
            // A mode outside 1 to 3 matches no case, so nothing is stored or deleted, yet
            // onRefresh and the redraw still run.
            switch (adapter.mode) {
                case 1:
                    adapter.modsStore.deleteMod(title, preview, description, externalUrl);
                    break;
                case 2:
                    adapter.mapsStore.deleteMap(title, preview, description, externalUrl);
                    break;
                case 3:
                    adapter.setsStore.deleteSet(title, preview, description, externalUrl);
                    break;
            }
            // Refreshing after the delete lets the callback read the store without the entry.
            adapter.callback.onRefresh();
        } else {
            switch (adapter.mode) {
                case 1:
                    adapter.modsStore.insertMod(title, preview, description, externalUrl);
                    break;
                case 2:
                    adapter.mapsStore.insertMap(title, preview, description, externalUrl);
                    break;
                case 3:
                    adapter.setsStore.insertSet(title, preview, description, externalUrl);
                    break;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
