/*
 * Two callbacks: a wallpaper tap with its preview, and a change to the favourites.
 */
package listeners;

import android.view.View;

/**
 * What a wallpaper list does when a wallpaper is clicked, and when its favourites changed.
 */
public interface ItemClickCallback {
    void onWallpaperClick(int position, View view, String preview);

    void onFavouritesChanged();
}
