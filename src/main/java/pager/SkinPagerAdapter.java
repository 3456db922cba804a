/*
 * Supplies the three pages of one category to a ViewPager, building a new fragment for a position
 * only when FragmentPagerAdapter asks for one. Every page gets the same AdManager and category,
 * and both fields are fixed at construction, so all pages of one adapter show the same category.
 */
package pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ads.manager.AdManager;
import app.fragments.EmptyAwareFragment;
import app.fragments.CatalogOrderFragment;
import app.fragments.ShuffledRecyclerFragment;

/**
 * The main screen's three pages for one category (1 mods, 2 maps, 3 sets): 0 All (shuffled list),
 * 1 Favourite (the stored entries), 2 Last (the list in catalog order). Only the page shown is
 * resumed, so the Favourite page reloads the store each time it is selected.
 */
public final class SkinPagerAdapter extends FragmentPagerAdapter {

    public final AdManager adManager;
    public final int category;

    public SkinPagerAdapter(FragmentManager fragmentManager, AdManager adManager, int category) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.adManager = adManager;
        this.category = category;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new EmptyAwareFragment(adManager, category);
            case 2:
                return new CatalogOrderFragment(adManager, category);
            // Position 0, and any position other than 1 and 2, falls here and gets the shuffled
            // list.
            default:
                return new ShuffledRecyclerFragment(adManager, category);
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
