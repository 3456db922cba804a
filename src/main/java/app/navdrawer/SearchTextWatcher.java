/*
 * Filters the current category's catalog entries by title as the user types and hands the matches
 * to the main screen's search adapter; only afterTextChanged acts.
 */
package app.navdrawer;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.ellelix.valsarel.Activities.ActivityMain;

import java.util.ArrayList;

import app.content.ContentEntry;
import app.navigation.Catalog;

/**
 * Kind 2 watches ActivityMain's search field: the entries of the screen's category (1 mods,
 * 2 maps, 3 sets) whose title contains the typed text, ignoring case, fill searchResults. An
 * empty field empties the results and hides the list.
 */
public final class SearchTextWatcher implements TextWatcher {

    public final ActivityMain activity;
    public final int kind;

    public SearchTextWatcher(ActivityMain activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Lowercased like each title below, so " Car " matches "Race car".
        String query = text.toString().trim().toLowerCase();
        // Any category other than 2 or 3 searches mods.
        ArrayList entries = activity.category == 2 ? Catalog.maps
                : activity.category == 3 ? Catalog.sets : Catalog.mods;
        ArrayList results = new ArrayList();
        // A blank query, such as only spaces, yields no results rather than every entry.
        if (!query.isEmpty()) {
            for (Object entry : entries) {
                if (((ContentEntry) entry).title.toLowerCase().contains(query)) {
                    results.add(entry);
                }
            }
        }
        activity.searchAdapter.results = results;
        activity.searchAdapter.notifyDataSetChanged();
        // Visibility follows the query, not the count: a query with no matches still shows the
        // empty list.
        activity.searchResults.setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
