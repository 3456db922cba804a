/*
 * Maps each of three ViewPager positions to a new WallpaperFragment, which is handed the position
 * itself and so picks its list from it.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.wallpaper.WallpaperFragment;

/**
 * The wallpaper screen's three pages: all, favourite and last. Only the shown page is resumed, so
 * a page reloads its list each time it comes into view.
 */
public final class WallpaperPagerAdapter extends FragmentPagerAdapter {

    public WallpaperPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        // There is no switch here: 0, 1 and 2 pass straight through.
        return new WallpaperFragment(position);
    }

    @Override
    public int getCount() {
        return 3;
    }
}
