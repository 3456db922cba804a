/*
 * Click handler that keeps an entry's four fields and its position and, when tapped, forwards them
 * to the callback of the adapter it holds as owner.
 */
package app.adapter;

import android.view.View;

/**
 * Hands a click on a catalog entry to its adapter's callback. Kinds 0 (compact tile) and 1
 * (download button) hold a SkinListAdapter, kind 2 a SearchResultAdapter.
 */
public final class SkinClickListener implements View.OnClickListener {

    public final Object owner;
    public final String title;
    public final String preview;
    public final String description;
    public final String externalUrl;
    public final int position;
    public final int kind;

    public SkinClickListener(Object owner, String title, String preview, String description, String externalUrl, int position, int kind) {
        this.owner = owner;
        this.title = title;
        this.preview = preview;
        this.description = description;
        this.externalUrl = externalUrl;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 2 is read as a SkinListAdapter owner, and an owner of the other type
        // throws ClassCastException at click time. The callback is read on each click, so a later
        // assignment takes effect.
        if (kind == 2) {
            ((SearchResultAdapter) owner).callback.onClick(position, view, title, preview, description, externalUrl);
        } else {
            ((SkinListAdapter) owner).callback.onClick(position, view, title, preview, description, externalUrl);
        }
    }
}
