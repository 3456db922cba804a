/*
 * Moves the wallpaper pager to a tab's page and marks that tab selected.
 */
package listener;

import android.view.View;

import com.ellelix.valsarel.Activities.ActivityWallpaper;

import app.util.FileUtils;

/**
 * A wallpaper tab: shows its page (0 all, 1 favourite, 2 last) and highlights the tab. The page
 * index and the tab index are the same number.
 */
public final class WallpaperTabClickListener implements View.OnClickListener {
    public final ActivityWallpaper activity;
    public final int index;

    public WallpaperTabClickListener(ActivityWallpaper activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        FileUtils.applyClickFeedback(view);
        // Sets the page first, then the highlight, with one index for both; for example, tab 2
        // shows page 2.
        activity.viewPager.setCurrentItem(index);
        activity.selectTab(index);
    }
}
