/*
 * Handles a click by acting on the target that the mode selects, with the argument as that
 * action's input. Two modes close a dialog, one opens a link, and the default toggles an item in
 * the favorites database and then refreshes the list.
 */
package app.listener;

import android.view.View;

import app.adapter.ImageListAdapter;
import app.content.db.ContentDatabaseHelper;
import listeners.ItemClickCallback;
import com.ellelix.valsarel.Activities.ActivityCharacters;
import com.ellelix.valsarel.Activities.ActivityRandomizer;
import com.ellelix.valsarel.Activities.ActivityUpdate;
import androidx.appcompat.app.AlertDialog;
import app.util.FileUtils;

/**
 * The mode picks both the action and the expected types: 0 is ActivityCharacters with an
 * AlertDialog, 1 is ActivityRandomizer with an AlertDialog, 2 is ActivityUpdate with a URL string,
 * and any other mode is ImageListAdapter with the item's data string.
 */
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; target and argument must have the types this mode expects, or the
     * casts in onClick throw.
     */
    public final int mode;

    public final Object target;

    public final Object argument;

    public ActionClickListener(Object target, int mode, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ActivityCharacters activityCharacters = (ActivityCharacters) target;
                AlertDialog dialog = (AlertDialog) argument;
                try {
                    // The dialog is dismissed only while its activity is not finishing, and any
                    // exception from dismissing is swallowed so the click never crashes the
                    // screen.
                    if (!activityCharacters.isFinishing()) {
                        dialog.dismiss();
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 1:
                ActivityRandomizer activityRandomizer = (ActivityRandomizer) target;
                AlertDialog randomizerDialog = (AlertDialog) argument;
                try {
                    if (!activityRandomizer.isFinishing()) {
                        randomizerDialog.dismiss();
                    }
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 2:
                ActivityUpdate activityUpdate = (ActivityUpdate) target;
                String url = (String) argument;
                FileUtils.openLink(activityUpdate.getApplicationContext(), url);
                return;
            default:
                ImageListAdapter imageListAdapter = (ImageListAdapter) target;
                String data = (String) argument;
                // An item already saved as a favorite is removed by deleting every wallpaperTable
                // row whose AllData equals it; otherwise it is inserted.
                if (imageListAdapter.isFavorite(data)) {
                    ContentDatabaseHelper contentDatabaseHelper = imageListAdapter.favoritesStore;
                    contentDatabaseHelper.getWritableDatabase().delete("wallpaperTable", "AllData = ?", new String[]{data});
                    // The listener, if set, hears only about removals.
                    ItemClickCallback itemClickCallback = imageListAdapter.listener;
                    if (itemClickCallback != null) {
                        itemClickCallback.onFavouritesChanged();
                    }
                } else {
                    imageListAdapter.favoritesStore.insertWallpaper(data);
                }
                // Refreshing after either branch rebinds the list so it reflects the change.
                imageListAdapter.notifyDataSetChanged();
                return;
        }
    }
}
