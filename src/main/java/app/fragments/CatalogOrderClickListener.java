/*
 * Turns a tap on a CatalogOrderFragment list row into a details launch. It gives click feedback,
 * then passes the row's fields and position to the fragment's openDetails with an index chosen by
 * the list type fixed at construction.
 */
package app.fragments;

import android.view.View;

import listeners.EntryClickListener;

import app.util.FileUtils;

/**
 * Click handler for CatalogOrderFragment lists. listType 0 opens details with index 1; every
 * other value uses index 3.
 */
public final class CatalogOrderClickListener implements EntryClickListener {
    /**
     * Fixed at construction. CatalogOrderFragment passes 0 for the new list and 1 for the top
     * list, so only those two values reach onClick from there.
     */
    public final int listType;
    /**
     * Refresh requests are ignored.
     */
    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onClick(int position, View view, String title, String preview, String description, String externalUrl) {
        switch (this.listType) {
            case 0:
                FileUtils.applyClickFeedback(view);
                // The fragment is both the receiver and the first argument because openDetails is
                // static. Position goes through unchanged as EXTRA_POSITION.
                this.fragment.openDetails(this.fragment, view, 1, title, preview, description, externalUrl, position);
                break;
            default:
                FileUtils.applyClickFeedback(view);
                this.fragment.openDetails(this.fragment, view, 3, title, preview, description, externalUrl, position);
        }

    }

    /**
     * openDetails calls requireContext on this fragment, so taps must arrive while it is attached.
     */
    public final CatalogOrderFragment fragment;

    public CatalogOrderClickListener(CatalogOrderFragment fragment, int listType) {
        this.listType = listType;

        this.fragment = fragment;
    }
}
