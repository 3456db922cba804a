/*
 * Handles the main screen's buttons by mode: 0 to 2 switch the view pager to that page and
 * highlight the matching tab, 3 empties the search field, and any other mode opens the privacy
 * policy page.
 */
package app.listener;

import android.view.View;

import com.ellelix.valsarel.Activities.ActivityMain;
import app.util.FileUtils;

public final class MainClickListener implements View.OnClickListener {

    public final int mode;

    public final ActivityMain activity;

    public MainClickListener(ActivityMain activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                FileUtils.applyClickFeedback(view);
                // setCurrentItem and selectTab take the same index, so the pager and the tab row
                // agree.
                activity.viewPager.setCurrentItem(0);
                activity.selectTab(0);
                return;
            case 1:
                FileUtils.applyClickFeedback(view);
                activity.viewPager.setCurrentItem(1);
                activity.selectTab(1);
                return;
            case 2:
                FileUtils.applyClickFeedback(view);
                activity.viewPager.setCurrentItem(2);
                activity.selectTab(2);
                return;
            case 3:
                activity.searchField.setText("");
                return;
            default:
                FileUtils.openLink(activity.getApplicationContext(), "https://policy.example/privacy-policy");
                return;
        }
    }
}
