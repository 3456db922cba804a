/*
 * Implemented per screen; position is the clicked row, and the four strings are that entry's
 * fields.
 */
package listeners;

import android.view.View;

/**
 * What a catalog list does when an entry is clicked, and when its list must be refreshed.
 */
public interface EntryClickListener {
    void onClick(int position, View view, String title, String preview, String description, String externalUrl);

    void onRefresh();
}
