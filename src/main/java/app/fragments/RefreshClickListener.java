/*
 * Adapter callback for EmptyAwareFragment. onRefresh reloads the fragment's list for every list
 * type. onClick plays click feedback on the view, then opens details with index 1 for list type 0
 * and with index 3 for any other type.
 */
package app.fragments;

import android.view.View;

import listeners.EntryClickListener;

import app.util.FileUtils;

public final class RefreshClickListener implements EntryClickListener {
    public final int listType;
    @Override
    public final void onRefresh() {
        switch (this.listType) {
            case 0:
                {
                    this.fragment.refreshList();
                }
                break;
            default:
                {
                    this.fragment.refreshList();
                }
        }

    }

    @Override
    public final void onClick(int position, View view, String title, String preview, String description, String externalUrl) {
        switch (this.listType) {
            case 0:
                FileUtils.applyClickFeedback(view);
                // openDetails is static, so the fragment is passed again as its first argument;
                // the click position is forwarded as the position extra.
                this.fragment.openDetails(this.fragment, view, 1, title, preview, description, externalUrl, position);
                break;
            default:
                FileUtils.applyClickFeedback(view);
                this.fragment.openDetails(this.fragment, view, 3, title, preview, description, externalUrl, position);
        }

    }

    public final EmptyAwareFragment fragment;

    public RefreshClickListener(EmptyAwareFragment fragment, int listType) {
        this.listType = listType;

        this.fragment = fragment;
    }
}
