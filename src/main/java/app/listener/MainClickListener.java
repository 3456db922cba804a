package app.listener;

import android.view.View;

import com.ellelix.valsarel.Activities.ActivityMain;
import app.util.FileUtils;

/**
 * Modes 0 to 2 select that pager page and the matching tab. Mode 3 clears the search field, and
 * any other mode opens the privacy policy link.
 */
public final class MainClickListener implements View.OnClickListener {

    public final int mode;

    public final ActivityMain activity;

    public MainClickListener(ActivityMain activityMain, int mode) {
        this.mode = mode;
        this.activity = activityMain;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ActivityMain activityMain = this.activity;
        switch (mode) {
            case 0:
                FileUtils.applyClickFeedback(view);
                // The page index and tab index are the same number, so they must stay aligned.
                activityMain.viewPager.setCurrentItem(0);
                activityMain.selectTab(0);
                return;
            case 1:
                FileUtils.applyClickFeedback(view);
                activityMain.viewPager.setCurrentItem(1);
                activityMain.selectTab(1);
                return;
            case 2:
                FileUtils.applyClickFeedback(view);
                activityMain.viewPager.setCurrentItem(2);
                activityMain.selectTab(2);
                return;
            case 3:
                activityMain.searchField.setText("");
                return;
            default:
                FileUtils.openLink(activityMain.getApplicationContext(), "https://policy.example/privacy-policy");
                return;
        }
    }
}
