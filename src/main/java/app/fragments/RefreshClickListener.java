package app.fragments;

import android.view.View;

import listeners.EntryClickListener;

import app.util.FileUtils;

/**
 * Click handler for EmptyAwareFragment lists; refresh requests reload the fragment's list.
 */
public final class RefreshClickListener implements EntryClickListener {
    public final int listType;
    @Override
    public final void onRefresh() {
        // Both branches do the same thing: any listType rebuilds the list through refreshList.
        switch (this.listType) {
            case 0:
                {
                    int defaultType = EmptyAwareFragment.DEFAULT_TYPE;
                    this.fragment.refreshList();
                }
                break;
            default:
                {
                    int defaultType = EmptyAwareFragment.DEFAULT_TYPE;
                    this.fragment.refreshList();
                }
        }

    }

    @Override
    public final void onClick(int position, View view, String mapName, String mapLink, String mapCause, String mapVia) {
        // listType 0 opens details with index 1; any other value uses index 3.
        switch (this.listType) {
            case 0:
                FileUtils.applyClickFeedback(view);
                this.fragment.openDetails(this.fragment, view, 1, mapName, mapLink, mapCause, mapVia, position);
                break;
            default:
                FileUtils.applyClickFeedback(view);
                this.fragment.openDetails(this.fragment, view, 3, mapName, mapLink, mapCause, mapVia, position);
        }

    }

    public final EmptyAwareFragment fragment;

    public RefreshClickListener(EmptyAwareFragment fragment, int listType) {
        this.listType = listType;

        this.fragment = fragment;
    }
}
