/*
 * Handles a click on one of nine navigation tabs; which tab is fixed by the index given at
 * construction. On each click it restyles all nine tabs through the navigator's
 * styleCategoryButton, marking only the tab at index as selected, and then builds an Intent from
 * the navigator's activity. Indices 0 to 2 all open ActivityMain and differ only in the
 * EXTRA_FRAGMENT_MAN extra, indices 3 to 7 each open their own activity, and any other index opens
 * ActivityPrivacy. For indices 0 to 7 the intent goes to the navigator's AdManager when one is
 * set; otherwise the activity starts the intent and finishes itself. Every path ends with
 * overridePendingTransition(0, 0).
 */
package app.navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelix.valsarel.Activities.ActivityCharacters;
import com.ellelix.valsarel.Activities.ActivityGuide;
import com.ellelix.valsarel.Activities.ActivityMain;
import com.ellelix.valsarel.Activities.ActivityPrivacy;
import com.ellelix.valsarel.Activities.ActivityRandomizer;
import com.ellelix.valsarel.Activities.ActivitySounds;
import com.ellelix.valsarel.Activities.ActivityWallpaper;

import app.ads.manager.AdManager;
import app.navdrawer.NavDrawerController;

/**
 * Keeps references to all nine tabs, so a click on any one tab can clear the selected look of the
 * other eight in the same pass.
 */
public final class TabClickListener implements View.OnClickListener {
    /**
     * Takes nine layout, icon and label triples in tab order, first to ninth, followed by the
     * index. The references are stored as given, with no null or range checks.
     */
    public TabClickListener(NavDrawerController navDrawerController, LinearLayout firstTabLayout, ImageView firstTabIcon, TextView firstTabLabel, LinearLayout secondTabLayout, ImageView secondTabIcon, TextView secondTabLabel, LinearLayout thirdTabLayout, ImageView thirdTabIcon, TextView thirdTabLabel, LinearLayout fourthTabLayout, ImageView fourthTabIcon, TextView fourthTabLabel, LinearLayout fifthTabLayout, ImageView fifthTabIcon, TextView fifthTabLabel, LinearLayout sixthTabLayout, ImageView sixthTabIcon, TextView sixthTabLabel, LinearLayout seventhTabLayout, ImageView seventhTabIcon, TextView seventhTabLabel, LinearLayout eighthTabLayout, ImageView eighthTabIcon, TextView eighthTabLabel, LinearLayout ninthTabLayout, ImageView ninthTabIcon, TextView ninthTabLabel, int index) {
        // Any int is accepted. Each value from 0 to 7 has its own case, and every other value,
        // such as 8 or -1, falls to the default branch.
        this.index = index;
        // Only the activity and adManager fields and the styleCategoryButton method are used from
        // the navigator. Both fields are read at click time, not here.
        this.navigator = navDrawerController;
        this.firstTabLayout = firstTabLayout;
        this.firstTabIcon = firstTabIcon;
        this.firstTabLabel = firstTabLabel;
        this.secondTabLayout = secondTabLayout;
        this.secondTabIcon = secondTabIcon;
        this.secondTabLabel = secondTabLabel;
        this.thirdTabLayout = thirdTabLayout;
        this.thirdTabIcon = thirdTabIcon;
        this.thirdTabLabel = thirdTabLabel;
        this.fourthTabLayout = fourthTabLayout;
        this.fourthTabIcon = fourthTabIcon;
        this.fourthTabLabel = fourthTabLabel;
        this.fifthTabLayout = fifthTabLayout;
        this.fifthTabIcon = fifthTabIcon;
        this.fifthTabLabel = fifthTabLabel;
        this.sixthTabLayout = sixthTabLayout;
        this.sixthTabIcon = sixthTabIcon;
        this.sixthTabLabel = sixthTabLabel;
        this.seventhTabLayout = seventhTabLayout;
        this.seventhTabIcon = seventhTabIcon;
        this.seventhTabLabel = seventhTabLabel;
        this.eighthTabLayout = eighthTabLayout;
        this.eighthTabIcon = eighthTabIcon;
        this.eighthTabLabel = eighthTabLabel;
        this.ninthTabLayout = ninthTabLayout;
        this.ninthTabIcon = ninthTabIcon;
        this.ninthTabLabel = ninthTabLabel;
    }

    /**
     * The clicked view plays no part in choosing the branch and is only handed to the AdManager.
     * Styling always runs before any navigation starts.
     */
    @Override
    public final void onClick(View view) {
        // The switch uses the stored index rather than the view, so a given listener always goes
        // to the same destination whatever view it is attached to.
        switch (this.index) {
            // Index 0, traced: the first tab is marked selected and the other eight are cleared,
            // then ActivityMain is opened with EXTRA_FRAGMENT_MAN set to 1.
            case 0:
                // Every case makes nine styleCategoryButton calls with exactly one true argument,
                // the one for the tab whose position matches index. Changing the number of tabs
                // means updating every case.
                this.navigator.styleCategoryButton(this.firstTabLayout, this.firstTabIcon, this.firstTabLabel, true);
                this.navigator.styleCategoryButton(this.secondTabLayout, this.secondTabIcon, this.secondTabLabel, false);
                this.navigator.styleCategoryButton(this.thirdTabLayout, this.thirdTabIcon, this.thirdTabLabel, false);
                this.navigator.styleCategoryButton(this.fourthTabLayout, this.fourthTabIcon, this.fourthTabLabel, false);
                this.navigator.styleCategoryButton(this.fifthTabLayout, this.fifthTabIcon, this.fifthTabLabel, false);
                this.navigator.styleCategoryButton(this.sixthTabLayout, this.sixthTabIcon, this.sixthTabLabel, false);
                this.navigator.styleCategoryButton(this.seventhTabLayout, this.seventhTabIcon, this.seventhTabLabel, false);
                this.navigator.styleCategoryButton(this.eighthTabLayout, this.eighthTabIcon, this.eighthTabLabel, false);
                this.navigator.styleCategoryButton(this.ninthTabLayout, this.ninthTabIcon, this.ninthTabLabel, false);
                // The activity is read from the navigator on each click. It serves as the intent's
                // context and is also the object that starts, finishes and sets the transition.
                Activity activity2 = this.navigator.activity;
                Intent intent2 = new Intent(activity2, ActivityMain.class);
                // Cases 0, 1 and 2 share ActivityMain and differ only in this extra, which is
                // index plus one: 1, 2 and 3.
                intent2.putExtra("EXTRA_FRAGMENT_MAN", 1);
                // When the navigator has no AdManager the tab navigates directly with no ad step.
                AdManager adManager = this.navigator.adManager;
                if (adManager != null) {
                    // In this branch the listener neither starts the intent nor finishes the
                    // activity itself. Both steps are left to showInterstitialOrNavigate, which
                    // also receives the clicked view and a true flag.
                    adManager.showInterstitialOrNavigate(view, intent2, true);
                } else {
                    // The new screen is started first and the current activity is finished right
                    // after, so the screen being left does not stay on the back stack.
                    activity2.startActivity(intent2);
                    activity2.finish();
                }
                // Runs on both branches. Passing 0 for both the enter and exit animations asks the
                // platform to switch screens with no transition animation.
                activity2.overridePendingTransition(0, 0);
                return;
            // Same steps as case 0, but the second tab is selected and EXTRA_FRAGMENT_MAN is set
            // to 2.
            case 1:
                this.navigator.styleCategoryButton(this.firstTabLayout, this.firstTabIcon, this.firstTabLabel, false);
                this.navigator.styleCategoryButton(this.secondTabLayout, this.secondTabIcon, this.secondTabLabel, true);
                this.navigator.styleCategoryButton(this.thirdTabLayout, this.thirdTabIcon, this.thirdTabLabel, false);
                this.navigator.styleCategoryButton(this.fourthTabLayout, this.fourthTabIcon, this.fourthTabLabel, false);
                this.navigator.styleCategoryButton(this.fifthTabLayout, this.fifthTabIcon, this.fifthTabLabel, false);
                this.navigator.styleCategoryButton(this.sixthTabLayout, this.sixthTabIcon, this.sixthTabLabel, false);
                this.navigator.styleCategoryButton(this.seventhTabLayout, this.seventhTabIcon, this.seventhTabLabel, false);
                this.navigator.styleCategoryButton(this.eighthTabLayout, this.eighthTabIcon, this.eighthTabLabel, false);
                this.navigator.styleCategoryButton(this.ninthTabLayout, this.ninthTabIcon, this.ninthTabLabel, false);
                Activity activity3 = this.navigator.activity;
                Intent intent3 = new Intent(activity3, ActivityMain.class);
                intent3.putExtra("EXTRA_FRAGMENT_MAN", 2);
                AdManager adManager2 = this.navigator.adManager;
                if (adManager2 != null) {
                    adManager2.showInterstitialOrNavigate(view, intent3, true);
                } else {
                    activity3.startActivity(intent3);
                    activity3.finish();
                }
                activity3.overridePendingTransition(0, 0);
                return;
            // Same steps again, with the third tab selected and EXTRA_FRAGMENT_MAN set to 3.
            case 2:
                this.navigator.styleCategoryButton(this.firstTabLayout, this.firstTabIcon, this.firstTabLabel, false);
                this.navigator.styleCategoryButton(this.secondTabLayout, this.secondTabIcon, this.secondTabLabel, false);
                this.navigator.styleCategoryButton(this.thirdTabLayout, this.thirdTabIcon, this.thirdTabLabel, true);
                this.navigator.styleCategoryButton(this.fourthTabLayout, this.fourthTabIcon, this.fourthTabLabel, false);
                this.navigator.styleCategoryButton(this.fifthTabLayout, this.fifthTabIcon, this.fifthTabLabel, false);
                this.navigator.styleCategoryButton(this.sixthTabLayout, this.sixthTabIcon, this.sixthTabLabel, false);
                this.navigator.styleCategoryButton(this.seventhTabLayout, this.seventhTabIcon, this.seventhTabLabel, false);
                this.navigator.styleCategoryButton(this.eighthTabLayout, this.eighthTabIcon, this.eighthTabLabel, false);
                this.navigator.styleCategoryButton(this.ninthTabLayout, this.ninthTabIcon, this.ninthTabLabel, false);
                Activity activity4 = this.navigator.activity;
                Intent intent4 = new Intent(activity4, ActivityMain.class);
                intent4.putExtra("EXTRA_FRAGMENT_MAN", 3);
                AdManager adManager3 = this.navigator.adManager;
                if (adManager3 != null) {
                    adManager3.showInterstitialOrNavigate(view, intent4, true);
                } else {
                    activity4.startActivity(intent4);
                    activity4.finish();
                }
                activity4.overridePendingTransition(0, 0);
                return;
            // From here to case 7 each index opens its own activity and adds no extra: 3
            // ActivityWallpaper, 4 ActivityCharacters, 5 ActivitySounds, 6 ActivityRandomizer, 7
            // ActivityGuide.
            case 3:
                this.navigator.styleCategoryButton(this.firstTabLayout, this.firstTabIcon, this.firstTabLabel, false);
                this.navigator.styleCategoryButton(this.secondTabLayout, this.secondTabIcon, this.secondTabLabel, false);
                this.navigator.styleCategoryButton(this.thirdTabLayout, this.thirdTabIcon, this.thirdTabLabel, false);
                this.navigator.styleCategoryButton(this.fourthTabLayout, this.fourthTabIcon, this.fourthTabLabel, true);
                this.navigator.styleCategoryButton(this.fifthTabLayout, this.fifthTabIcon, this.fifthTabLabel, false);
                this.navigator.styleCategoryButton(this.sixthTabLayout, this.sixthTabIcon, this.sixthTabLabel, false);
                this.navigator.styleCategoryButton(this.seventhTabLayout, this.seventhTabIcon, this.seventhTabLabel, false);
                this.navigator.styleCategoryButton(this.eighthTabLayout, this.eighthTabIcon, this.eighthTabLabel, false);
                this.navigator.styleCategoryButton(this.ninthTabLayout, this.ninthTabIcon, this.ninthTabLabel, false);
                Activity activity5 = this.navigator.activity;
                // No extra is added here, so ActivityWallpaper receives an intent that names only
                // its class.
                Intent intent5 = new Intent(activity5, ActivityWallpaper.class);
                AdManager adManager4 = this.navigator.adManager;
                if (adManager4 != null) {
                    adManager4.showInterstitialOrNavigate(view, intent5, true);
                } else {
                    activity5.startActivity(intent5);
                    activity5.finish();
                }
                activity5.overridePendingTransition(0, 0);
                return;
            // The fifth tab is selected, and ActivityCharacters opens through the same choice
            // between the AdManager and a direct start.
            case 4:
                this.navigator.styleCategoryButton(this.firstTabLayout, this.firstTabIcon, this.firstTabLabel, false);
                this.navigator.styleCategoryButton(this.secondTabLayout, this.secondTabIcon, this.secondTabLabel, false);
                this.navigator.styleCategoryButton(this.thirdTabLayout, this.thirdTabIcon, this.thirdTabLabel, false);
                this.navigator.styleCategoryButton(this.fourthTabLayout, this.fourthTabIcon, this.fourthTabLabel, false);
                this.navigator.styleCategoryButton(this.fifthTabLayout, this.fifthTabIcon, this.fifthTabLabel, true);
                this.navigator.styleCategoryButton(this.sixthTabLayout, this.sixthTabIcon, this.sixthTabLabel, false);
                this.navigator.styleCategoryButton(this.seventhTabLayout, this.seventhTabIcon, this.seventhTabLabel, false);
                this.navigator.styleCategoryButton(this.eighthTabLayout, this.eighthTabIcon, this.eighthTabLabel, false);
                this.navigator.styleCategoryButton(this.ninthTabLayout, this.ninthTabIcon, this.ninthTabLabel, false);
                Activity activity6 = this.navigator.activity;
                Intent intent6 = new Intent(activity6, ActivityCharacters.class);
                AdManager adManager5 = this.navigator.adManager;
                if (adManager5 != null) {
                    adManager5.showInterstitialOrNavigate(view, intent6, true);
                } else {
                    activity6.startActivity(intent6);
                    activity6.finish();
                }
                activity6.overridePendingTransition(0, 0);
                return;
            // The sixth tab is selected and ActivitySounds opens, with the same AdManager check as
            // the cases above.
            case 5:
                this.navigator.styleCategoryButton(this.firstTabLayout, this.firstTabIcon, this.firstTabLabel, false);
                this.navigator.styleCategoryButton(this.secondTabLayout, this.secondTabIcon, this.secondTabLabel, false);
                this.navigator.styleCategoryButton(this.thirdTabLayout, this.thirdTabIcon, this.thirdTabLabel, false);
                this.navigator.styleCategoryButton(this.fourthTabLayout, this.fourthTabIcon, this.fourthTabLabel, false);
                this.navigator.styleCategoryButton(this.fifthTabLayout, this.fifthTabIcon, this.fifthTabLabel, false);
                this.navigator.styleCategoryButton(this.sixthTabLayout, this.sixthTabIcon, this.sixthTabLabel, true);
                this.navigator.styleCategoryButton(this.seventhTabLayout, this.seventhTabIcon, this.seventhTabLabel, false);
                this.navigator.styleCategoryButton(this.eighthTabLayout, this.eighthTabIcon, this.eighthTabLabel, false);
                this.navigator.styleCategoryButton(this.ninthTabLayout, this.ninthTabIcon, this.ninthTabLabel, false);
                Activity activity7 = this.navigator.activity;
                Intent intent7 = new Intent(activity7, ActivitySounds.class);
                AdManager adManager6 = this.navigator.adManager;
                if (adManager6 != null) {
                    adManager6.showInterstitialOrNavigate(view, intent7, true);
                } else {
                    activity7.startActivity(intent7);
                    activity7.finish();
                }
                activity7.overridePendingTransition(0, 0);
                return;
            // The seventh tab is selected and ActivityRandomizer opens, with the same AdManager
            // check.
            case 6:
                this.navigator.styleCategoryButton(this.firstTabLayout, this.firstTabIcon, this.firstTabLabel, false);
                this.navigator.styleCategoryButton(this.secondTabLayout, this.secondTabIcon, this.secondTabLabel, false);
                this.navigator.styleCategoryButton(this.thirdTabLayout, this.thirdTabIcon, this.thirdTabLabel, false);
                this.navigator.styleCategoryButton(this.fourthTabLayout, this.fourthTabIcon, this.fourthTabLabel, false);
                this.navigator.styleCategoryButton(this.fifthTabLayout, this.fifthTabIcon, this.fifthTabLabel, false);
                this.navigator.styleCategoryButton(this.sixthTabLayout, this.sixthTabIcon, this.sixthTabLabel, false);
                this.navigator.styleCategoryButton(this.seventhTabLayout, this.seventhTabIcon, this.seventhTabLabel, true);
                this.navigator.styleCategoryButton(this.eighthTabLayout, this.eighthTabIcon, this.eighthTabLabel, false);
                this.navigator.styleCategoryButton(this.ninthTabLayout, this.ninthTabIcon, this.ninthTabLabel, false);
                Activity activity8 = this.navigator.activity;
                Intent intent8 = new Intent(activity8, ActivityRandomizer.class);
                AdManager adManager7 = this.navigator.adManager;
                if (adManager7 != null) {
                    adManager7.showInterstitialOrNavigate(view, intent8, true);
                } else {
                    activity8.startActivity(intent8);
                    activity8.finish();
                }
                activity8.overridePendingTransition(0, 0);
                return;
            // The eighth tab is selected and ActivityGuide opens. This is the last case that can
            // go through the AdManager.
            case 7:
                this.navigator.styleCategoryButton(this.firstTabLayout, this.firstTabIcon, this.firstTabLabel, false);
                this.navigator.styleCategoryButton(this.secondTabLayout, this.secondTabIcon, this.secondTabLabel, false);
                this.navigator.styleCategoryButton(this.thirdTabLayout, this.thirdTabIcon, this.thirdTabLabel, false);
                this.navigator.styleCategoryButton(this.fourthTabLayout, this.fourthTabIcon, this.fourthTabLabel, false);
                this.navigator.styleCategoryButton(this.fifthTabLayout, this.fifthTabIcon, this.fifthTabLabel, false);
                this.navigator.styleCategoryButton(this.sixthTabLayout, this.sixthTabIcon, this.sixthTabLabel, false);
                this.navigator.styleCategoryButton(this.seventhTabLayout, this.seventhTabIcon, this.seventhTabLabel, false);
                this.navigator.styleCategoryButton(this.eighthTabLayout, this.eighthTabIcon, this.eighthTabLabel, true);
                this.navigator.styleCategoryButton(this.ninthTabLayout, this.ninthTabIcon, this.ninthTabLabel, false);
                Activity activity9 = this.navigator.activity;
                Intent intent9 = new Intent(activity9, ActivityGuide.class);
                AdManager adManager8 = this.navigator.adManager;
                if (adManager8 != null) {
                    adManager8.showInterstitialOrNavigate(view, intent9, true);
                } else {
                    activity9.startActivity(intent9);
                    activity9.finish();
                }
                activity9.overridePendingTransition(0, 0);
                return;
            // Catches every index outside 0 to 7. So 8, and any other value such as 9 or -1,
            // selects the ninth tab and opens ActivityPrivacy.
            default:
                this.navigator.styleCategoryButton(this.firstTabLayout, this.firstTabIcon, this.firstTabLabel, false);
                this.navigator.styleCategoryButton(this.secondTabLayout, this.secondTabIcon, this.secondTabLabel, false);
                this.navigator.styleCategoryButton(this.thirdTabLayout, this.thirdTabIcon, this.thirdTabLabel, false);
                this.navigator.styleCategoryButton(this.fourthTabLayout, this.fourthTabIcon, this.fourthTabLabel, false);
                this.navigator.styleCategoryButton(this.fifthTabLayout, this.fifthTabIcon, this.fifthTabLabel, false);
                this.navigator.styleCategoryButton(this.sixthTabLayout, this.sixthTabIcon, this.sixthTabLabel, false);
                this.navigator.styleCategoryButton(this.seventhTabLayout, this.seventhTabIcon, this.seventhTabLabel, false);
                this.navigator.styleCategoryButton(this.eighthTabLayout, this.eighthTabIcon, this.eighthTabLabel, false);
                this.navigator.styleCategoryButton(this.ninthTabLayout, this.ninthTabIcon, this.ninthTabLabel, true);
                // Unlike every other case, this path never reads navigator.adManager. There is no
                // ad step even when an AdManager is set; the intent is started and the activity
                // finished directly.
                Activity activity10 = this.navigator.activity;
                activity10.startActivity(new Intent(activity10, ActivityPrivacy.class));
                activity10.finish();
                activity10.overridePendingTransition(0, 0);
                return;
        }
    }
    /**
     * Set once at construction. It decides the switch case, which tab is styled as selected and
     * which screen opens.
     */
    public final int index;
    /**
     * Provides the shared activity, the adManager and the styleCategoryButton method used for
     * every tab.
     */
    public final NavDrawerController navigator;
    /**
     * The nine tabs follow as layout, icon and label triples in tab order. Every click passes all
     * nine triples to styleCategoryButton, so the earlier selection is always cleared.
     */
    public final LinearLayout firstTabLayout;
    public final ImageView firstTabIcon;
    public final TextView firstTabLabel;
    public final LinearLayout secondTabLayout;
    public final ImageView secondTabIcon;
    public final TextView secondTabLabel;
    public final LinearLayout thirdTabLayout;
    public final ImageView thirdTabIcon;
    public final TextView thirdTabLabel;
    public final LinearLayout fourthTabLayout;
    public final ImageView fourthTabIcon;
    public final TextView fourthTabLabel;
    public final LinearLayout fifthTabLayout;
    public final ImageView fifthTabIcon;
    public final TextView fifthTabLabel;
    public final LinearLayout sixthTabLayout;
    public final ImageView sixthTabIcon;
    public final TextView sixthTabLabel;
    public final LinearLayout seventhTabLayout;
    public final ImageView seventhTabIcon;
    public final TextView seventhTabLabel;
    public final LinearLayout eighthTabLayout;
    public final ImageView eighthTabIcon;
    public final TextView eighthTabLabel;
    /**
     * The ninth triple is the one the default branch marks as selected.
     */
    public final LinearLayout ninthTabLayout;
    public final ImageView ninthTabIcon;
    public final TextView ninthTabLabel;
}
