package app.listener;

import com.ellelix.valsarel.Activities.ActivityMain;
import com.ellelix.valsarel.Activities.ActivityWallpaper;
import ui.ActivityHost;

/**
 * Keeps the tabs in step with page swipes. Mode 0 needs an ActivityMain host and other modes an
 * ActivityWallpaper host.
 */
public final class PageChangeListener implements pager.PageChangeListener {

    public final int mode;

    public final ActivityHost host;

    public PageChangeListener(ActivityHost activityHost, int mode) {
        this.mode = mode;
        this.host = activityHost;
    }

    @Override
    public final void onPageSelected(int position) {
        int mode = this.mode;
        ActivityHost activityHost = this.host;
        switch (mode) {
            case 0:
                ((ActivityMain) activityHost).selectTab(position);
                break;
            default:
                ((ActivityWallpaper) activityHost).selectTab(position);
                break;
        }
    }
}
