/*
 * Carries one row's URL, index and a kind tag so a tap on a tile or download button is forwarded
 * to the owning ImageListAdapter's listener. The listener is read at click time, so one set after
 * binding still receives the click.
 */
package app.adapter;

import android.view.View;

/**
 * Forwards a click to the owner's callback with the row index, the view and the url.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final ImageListAdapter owner;
    public final String url;
    public final int index;
    public final int kind;

    public ItemClickListener(
            ImageListAdapter owner,
            String url,
            int index,
            int kind) {
        this.kind = kind;
        this.owner = owner;
        this.url = url;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Kind 0 and every other kind take the same path. When the owner's listener is null the
        // click is silently dropped.
        switch (this.kind) {
            case 0:
                if (owner.listener != null) {
                    owner.listener.onWallpaperClick(index, v, url);
                }
                break;
            default:
                if (owner.listener != null) {
                    owner.listener.onWallpaperClick(index, v, url);
                }
                break;
        }
    }
}
