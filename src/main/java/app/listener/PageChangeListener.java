/*
 * Forwards each page selected in a ViewPager, whether by swipe or by code, to the host's selectTab
 * so the tab row follows the pager.
 */
package app.listener;

import com.ellelix.valsarel.Activities.ActivityMain;
import com.ellelix.valsarel.Activities.ActivityWallpaper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public final int mode;

    public final AppCompatActivity host;

    public PageChangeListener(AppCompatActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onPageSelected(int position) {
        // Mode 0 expects an ActivityMain host and any other mode an ActivityWallpaper; a
        // mismatched host makes the cast throw.
        switch (mode) {
            case 0:
                ((ActivityMain) host).selectTab(position);
                break;
            default:
                ((ActivityWallpaper) host).selectTab(position);
                break;
        }
    }
}
