/*
 * Runs the slide-in navigation drawer of one activity. The constructor looks up the drawer's
 * container views once and keeps them in public fields. setupCategoryButtons must come after it:
 * it attaches click listeners to the menu button, the close controls and the nine category rows,
 * then marks the current category through styleCategoryButton. animateDrawer shows or hides the
 * drawer panel, shows a LoadingDialog on the root view when opening, removes a tagged child when
 * closing, and on close schedules a delayed task that receives this controller. arrayContains is a
 * standalone linear-search helper that reads no drawer state.
 */
package app.navdrawer;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.valsarel.freeskins.robuxclothes.R;

import app.ads.manager.AdManager;
import dialogs.LoadingDialog;
import app.navigation.AnimationEndTask;
import app.navigation.ClickHandler;
import app.navigation.TabClickListener;
import styles.ProgressStyle;

/**
 * The navigation drawer of a screen: the menu button opens it, the close area and the empty area
 * close it, and its nine category buttons open their screens.
 */
public final class NavDrawerController {

    /**
     * The host activity, fixed at construction. Every view lookup, string and color read and
     * animation load in this class goes through it.
     */
    public final Activity activity;
    /**
     * Taken from the constructor argument and not read by any method shown here. It is public and
     * non-final, so other code can replace it after construction.
     */
    public AdManager adManager;
    /**
     * Root layout that animateDrawer passes to LoadingDialog.show when opening, and searches for
     * the child tagged "b" when closing.
     */
    public RelativeLayout rootView;
    /**
     * Close control. It gets the ClickHandler with index 1, and on every open or close it gets the
     * same left_down or left_up animation as drawerRoot.
     */
    public RelativeLayout closeDrawer;
    /**
     * The drawer panel itself. animateDrawer switches it between VISIBLE at alpha 1.0 and GONE at
     * alpha 0.1.
     */
    public LinearLayout drawerRoot;
    /**
     * Made VISIBLE when the drawer opens; the close branch of animateDrawer never changes its
     * visibility.
     */
    public LinearLayout drawerShadow;

    /**
     * Drawer role: the activity must already show a layout with these ids. findViewById returns
     * null for a missing id, and the later calls would then fail.
     */
    public NavDrawerController(Activity activity, AdManager adManager) {
        this.activity = activity;
        this.adManager = adManager;

        // These four lookups run only once, here. If the activity later replaces its content view,
        // the fields still point at the old views.
        closeDrawer = activity.findViewById(R.id.close_drawer);
        drawerRoot = activity.findViewById(R.id.drawerRoot);
        drawerShadow = activity.findViewById(R.id.drawerShadow);
        rootView = activity.findViewById(R.id.rootView);
    }

    /**
     * Needs an instance from the Activity constructor. Wires the close controls and the nine
     * category tabs, then highlights the tab for category and sets its title.
     */
    public final void setupCategoryButtons(ImageView drawerButton, TextView title, int category) {
        // Used only by the getString calls that set the title in the switch below.
        Context context = activity;

        // Each of the three controls gets its own ClickHandler holding this controller and a
        // distinct index: 0 for the menu button, 1 for closeDrawer, 2 for the empty area.
        // setOnClickListener replaces any earlier listener, so calling this method again rewires
        // the controls rather than stacking handlers.
        drawerButton.setOnClickListener(new ClickHandler(this, 0));
        closeDrawer.setOnClickListener(new ClickHandler(this, 1));
        // drawer_empty is looked up here rather than in the constructor, and no field keeps it.
        activity.findViewById(R.id.drawer_empty).setOnClickListener(new ClickHandler(this, 2));

        // Each category has three views looked up by id: the row layout, its icon and its label.
        // All 27 are fetched again on every call of this method.
        LinearLayout drawer_mods = activity.findViewById(R.id.btnMods);
        ImageView drawer_mods_icon = activity.findViewById(R.id.ic_mods);
        TextView drawer_mods_txt = activity.findViewById(R.id.txt_mods);

        LinearLayout drawer_maps = activity.findViewById(R.id.btnMaps);
        ImageView drawer_maps_icon = activity.findViewById(R.id.ic_maps);
        TextView drawer_maps_txt = activity.findViewById(R.id.txt_maps);

        LinearLayout drawer_sets = activity.findViewById(R.id.btnSets);
        ImageView drawer_sets_icon = activity.findViewById(R.id.ic_sets);
        TextView drawer_sets_txt = activity.findViewById(R.id.txt_sets);

        LinearLayout drawer_wallpapers = activity.findViewById(R.id.btnWallpapers);
        ImageView drawer_wallpapers_icon = activity.findViewById(R.id.ic_wallpapers);
        TextView drawer_wallpapers_txt = activity.findViewById(R.id.txt_wallpapers);

        LinearLayout drawer_characters = activity.findViewById(R.id.btnCharacters);
        ImageView drawer_characters_icon = activity.findViewById(R.id.ic_characters);
        TextView drawer_characters_txt = activity.findViewById(R.id.txt_characters);

        LinearLayout drawer_sounds = activity.findViewById(R.id.btnSounds);
        ImageView drawer_sounds_icon = activity.findViewById(R.id.ic_sounds);
        TextView drawer_sounds_txt = activity.findViewById(R.id.txt_sounds);

        LinearLayout drawer_randomizer = activity.findViewById(R.id.btnRandomizer);
        ImageView drawer_randomizer_icon = activity.findViewById(R.id.ic_randomizer);
        TextView drawer_randomizer_txt = activity.findViewById(R.id.txt_randomizer);

        LinearLayout drawer_guide = activity.findViewById(R.id.btnGuide);
        ImageView drawer_guide_icon = activity.findViewById(R.id.ic_guide);
        TextView drawer_guide_txt = activity.findViewById(R.id.txt_guide);

        LinearLayout drawer_privacy = activity.findViewById(R.id.btnPrivacy);
        ImageView drawer_privacy_icon = activity.findViewById(R.id.ic_privacy);
        TextView drawer_privacy_txt = activity.findViewById(R.id.txt_privacy);

        // All nine listeners get the same 27 views in the same order, mods first and privacy last.
        // Only the final index differs, from 0 for mods up to 8 for privacy. Reordering the
        // arguments in one call but not the others would hand that listener mismatched views. Any
        // change to the set of categories has to be made in all nine calls and in the switch
        // below.
        drawer_mods.setOnClickListener(new TabClickListener(this, drawer_mods, drawer_mods_icon, drawer_mods_txt, drawer_maps, drawer_maps_icon, drawer_maps_txt, drawer_sets, drawer_sets_icon, drawer_sets_txt, drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, drawer_characters, drawer_characters_icon, drawer_characters_txt, drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, drawer_guide, drawer_guide_icon, drawer_guide_txt, drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, 0));
        drawer_maps.setOnClickListener(new TabClickListener(this, drawer_mods, drawer_mods_icon, drawer_mods_txt, drawer_maps, drawer_maps_icon, drawer_maps_txt, drawer_sets, drawer_sets_icon, drawer_sets_txt, drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, drawer_characters, drawer_characters_icon, drawer_characters_txt, drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, drawer_guide, drawer_guide_icon, drawer_guide_txt, drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, 1));
        drawer_sets.setOnClickListener(new TabClickListener(this, drawer_mods, drawer_mods_icon, drawer_mods_txt, drawer_maps, drawer_maps_icon, drawer_maps_txt, drawer_sets, drawer_sets_icon, drawer_sets_txt, drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, drawer_characters, drawer_characters_icon, drawer_characters_txt, drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, drawer_guide, drawer_guide_icon, drawer_guide_txt, drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, 2));
        drawer_wallpapers.setOnClickListener(new TabClickListener(this, drawer_mods, drawer_mods_icon, drawer_mods_txt, drawer_maps, drawer_maps_icon, drawer_maps_txt, drawer_sets, drawer_sets_icon, drawer_sets_txt, drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, drawer_characters, drawer_characters_icon, drawer_characters_txt, drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, drawer_guide, drawer_guide_icon, drawer_guide_txt, drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, 3));
        drawer_characters.setOnClickListener(new TabClickListener(this, drawer_mods, drawer_mods_icon, drawer_mods_txt, drawer_maps, drawer_maps_icon, drawer_maps_txt, drawer_sets, drawer_sets_icon, drawer_sets_txt, drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, drawer_characters, drawer_characters_icon, drawer_characters_txt, drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, drawer_guide, drawer_guide_icon, drawer_guide_txt, drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, 4));
        drawer_sounds.setOnClickListener(new TabClickListener(this, drawer_mods, drawer_mods_icon, drawer_mods_txt, drawer_maps, drawer_maps_icon, drawer_maps_txt, drawer_sets, drawer_sets_icon, drawer_sets_txt, drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, drawer_characters, drawer_characters_icon, drawer_characters_txt, drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, drawer_guide, drawer_guide_icon, drawer_guide_txt, drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, 5));
        drawer_randomizer.setOnClickListener(new TabClickListener(this, drawer_mods, drawer_mods_icon, drawer_mods_txt, drawer_maps, drawer_maps_icon, drawer_maps_txt, drawer_sets, drawer_sets_icon, drawer_sets_txt, drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, drawer_characters, drawer_characters_icon, drawer_characters_txt, drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, drawer_guide, drawer_guide_icon, drawer_guide_txt, drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, 6));
        drawer_guide.setOnClickListener(new TabClickListener(this, drawer_mods, drawer_mods_icon, drawer_mods_txt, drawer_maps, drawer_maps_icon, drawer_maps_txt, drawer_sets, drawer_sets_icon, drawer_sets_txt, drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, drawer_characters, drawer_characters_icon, drawer_characters_txt, drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, drawer_guide, drawer_guide_icon, drawer_guide_txt, drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, 7));
        drawer_privacy.setOnClickListener(new TabClickListener(this, drawer_mods, drawer_mods_icon, drawer_mods_txt, drawer_maps, drawer_maps_icon, drawer_maps_txt, drawer_sets, drawer_sets_icon, drawer_sets_txt, drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, drawer_characters, drawer_characters_icon, drawer_characters_txt, drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, drawer_guide, drawer_guide_icon, drawer_guide_txt, drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, 8));

        // The category counts from 1 (1 is mods, 9 is privacy), one higher than the listener
        // positions above. Any other value leaves the title and styles unchanged.
        switch (category) {
            // Each case sets the title from a string resource and calls styleCategoryButton once
            // for all nine rows, with exactly one true, so any row highlighted by an earlier call
            // is reset. For example, category 3 sets the title to R.string.sets and highlights
            // only btnSets, the row whose listener has index 2.
            case 1:
                title.setText(context.getString(R.string.mods));
                styleCategoryButton(drawer_mods, drawer_mods_icon, drawer_mods_txt, true);
                styleCategoryButton(drawer_maps, drawer_maps_icon, drawer_maps_txt, false);
                styleCategoryButton(drawer_sets, drawer_sets_icon, drawer_sets_txt, false);
                styleCategoryButton(drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, false);
                styleCategoryButton(drawer_characters, drawer_characters_icon, drawer_characters_txt, false);
                styleCategoryButton(drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, false);
                styleCategoryButton(drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, false);
                styleCategoryButton(drawer_guide, drawer_guide_icon, drawer_guide_txt, false);
                styleCategoryButton(drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, false);
                return;
            case 2:
                title.setText(context.getString(R.string.maps));
                styleCategoryButton(drawer_mods, drawer_mods_icon, drawer_mods_txt, false);
                styleCategoryButton(drawer_maps, drawer_maps_icon, drawer_maps_txt, true);
                styleCategoryButton(drawer_sets, drawer_sets_icon, drawer_sets_txt, false);
                styleCategoryButton(drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, false);
                styleCategoryButton(drawer_characters, drawer_characters_icon, drawer_characters_txt, false);
                styleCategoryButton(drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, false);
                styleCategoryButton(drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, false);
                styleCategoryButton(drawer_guide, drawer_guide_icon, drawer_guide_txt, false);
                styleCategoryButton(drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, false);
                return;
            case 3:
                title.setText(context.getString(R.string.sets));
                styleCategoryButton(drawer_mods, drawer_mods_icon, drawer_mods_txt, false);
                styleCategoryButton(drawer_maps, drawer_maps_icon, drawer_maps_txt, false);
                styleCategoryButton(drawer_sets, drawer_sets_icon, drawer_sets_txt, true);
                styleCategoryButton(drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, false);
                styleCategoryButton(drawer_characters, drawer_characters_icon, drawer_characters_txt, false);
                styleCategoryButton(drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, false);
                styleCategoryButton(drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, false);
                styleCategoryButton(drawer_guide, drawer_guide_icon, drawer_guide_txt, false);
                styleCategoryButton(drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, false);
                return;
            case 4:
                title.setText(context.getString(R.string.wallpapers));
                styleCategoryButton(drawer_mods, drawer_mods_icon, drawer_mods_txt, false);
                styleCategoryButton(drawer_maps, drawer_maps_icon, drawer_maps_txt, false);
                styleCategoryButton(drawer_sets, drawer_sets_icon, drawer_sets_txt, false);
                styleCategoryButton(drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, true);
                styleCategoryButton(drawer_characters, drawer_characters_icon, drawer_characters_txt, false);
                styleCategoryButton(drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, false);
                styleCategoryButton(drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, false);
                styleCategoryButton(drawer_guide, drawer_guide_icon, drawer_guide_txt, false);
                styleCategoryButton(drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, false);
                return;
            case 5:
                title.setText(context.getString(R.string.characters));
                styleCategoryButton(drawer_mods, drawer_mods_icon, drawer_mods_txt, false);
                styleCategoryButton(drawer_maps, drawer_maps_icon, drawer_maps_txt, false);
                styleCategoryButton(drawer_sets, drawer_sets_icon, drawer_sets_txt, false);
                styleCategoryButton(drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, false);
                styleCategoryButton(drawer_characters, drawer_characters_icon, drawer_characters_txt, true);
                styleCategoryButton(drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, false);
                styleCategoryButton(drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, false);
                styleCategoryButton(drawer_guide, drawer_guide_icon, drawer_guide_txt, false);
                styleCategoryButton(drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, false);
                return;
            case 6:
                title.setText(context.getString(R.string.sounds));
                styleCategoryButton(drawer_mods, drawer_mods_icon, drawer_mods_txt, false);
                styleCategoryButton(drawer_maps, drawer_maps_icon, drawer_maps_txt, false);
                styleCategoryButton(drawer_sets, drawer_sets_icon, drawer_sets_txt, false);
                styleCategoryButton(drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, false);
                styleCategoryButton(drawer_characters, drawer_characters_icon, drawer_characters_txt, false);
                styleCategoryButton(drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, true);
                styleCategoryButton(drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, false);
                styleCategoryButton(drawer_guide, drawer_guide_icon, drawer_guide_txt, false);
                styleCategoryButton(drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, false);
                return;
            case 7:
                title.setText(context.getString(R.string.randomizer));
                styleCategoryButton(drawer_mods, drawer_mods_icon, drawer_mods_txt, false);
                styleCategoryButton(drawer_maps, drawer_maps_icon, drawer_maps_txt, false);
                styleCategoryButton(drawer_sets, drawer_sets_icon, drawer_sets_txt, false);
                styleCategoryButton(drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, false);
                styleCategoryButton(drawer_characters, drawer_characters_icon, drawer_characters_txt, false);
                styleCategoryButton(drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, false);
                styleCategoryButton(drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, true);
                styleCategoryButton(drawer_guide, drawer_guide_icon, drawer_guide_txt, false);
                styleCategoryButton(drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, false);
                return;
            case 8:
                title.setText(context.getString(R.string.guide));
                styleCategoryButton(drawer_mods, drawer_mods_icon, drawer_mods_txt, false);
                styleCategoryButton(drawer_maps, drawer_maps_icon, drawer_maps_txt, false);
                styleCategoryButton(drawer_sets, drawer_sets_icon, drawer_sets_txt, false);
                styleCategoryButton(drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, false);
                styleCategoryButton(drawer_characters, drawer_characters_icon, drawer_characters_txt, false);
                styleCategoryButton(drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, false);
                styleCategoryButton(drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, false);
                styleCategoryButton(drawer_guide, drawer_guide_icon, drawer_guide_txt, true);
                styleCategoryButton(drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, false);
                return;
            case 9:
                title.setText(context.getString(R.string.privacy_policy));
                styleCategoryButton(drawer_mods, drawer_mods_icon, drawer_mods_txt, false);
                styleCategoryButton(drawer_maps, drawer_maps_icon, drawer_maps_txt, false);
                styleCategoryButton(drawer_sets, drawer_sets_icon, drawer_sets_txt, false);
                styleCategoryButton(drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, false);
                styleCategoryButton(drawer_characters, drawer_characters_icon, drawer_characters_txt, false);
                styleCategoryButton(drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, false);
                styleCategoryButton(drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, false);
                styleCategoryButton(drawer_guide, drawer_guide_icon, drawer_guide_txt, false);
                styleCategoryButton(drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, true);
                return;
            // Values such as 0, 10 or a negative number end up here. The listeners above are still
            // attached, but no row is restyled, so the rows keep whatever look they had, and the
            // title keeps its previous text.
            default:
                return;
        }
    }

    /**
     * Shows the drawer when open is true and hides it otherwise. It has to run on a thread with a
     * Looper, such as the UI thread, because the close path builds a Handler with no arguments,
     * and that constructor throws on a thread without one. The view changes also need the UI
     * thread.
     */
    public final void animateDrawer(boolean open) {
        // Any exception from building or showing the LoadingDialog, or from removing the tagged
        // view, is caught and ignored, so the visibility changes below still run.
        try {
            if (open) {
                // A new LoadingDialog is built on every open. Its style object is changed in
                // place, size 20 and type 2, before show is called with rootView.
                LoadingDialog loadingDialog = new LoadingDialog(activity);
                ProgressStyle style = loadingDialog.style;
                style.size = 20;
                style.type = 2;
                loadingDialog.show(this.rootView);
            } else {
                RelativeLayout view = this.rootView;
                // findViewWithTag checks rootView and its descendants, comparing tags with equals.
                // When no view carries "b" it returns null and nothing is removed, so closing
                // twice in a row does not throw here.
                View overlay = view.findViewWithTag("b");
                if (overlay != null)
                    view.removeView(overlay);
            }
        } catch (Exception e) {
        }

        // This second branch on open sits outside the try, so it runs even when the dialog step
        // above failed.
        if (open) {
            this.drawerShadow.setVisibility(View.VISIBLE);
            this.drawerRoot.setVisibility(View.VISIBLE);
            // Alpha is reset to 1.0 because the close branch leaves it at 0.1. Without this reset,
            // a reopened drawer would be nearly transparent.
            this.drawerRoot.setAlpha(1.0f);
            // drawerRoot and closeDrawer each get their own Animation instance from a separate
            // loadAnimation call, so the two views do not share one animation object.
            this.drawerRoot.setAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.left_down));
            this.closeDrawer.setAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.left_down));
        } else {
            // drawerRoot is hidden before its left_up animation is set, and this branch leaves
            // drawerShadow as it was.
            this.drawerRoot.setVisibility(View.GONE);
            // The 0.1 alpha stays on the view while it is GONE, and only the open branch sets it
            // back.
            this.drawerRoot.setAlpha(0.1f);
            this.drawerRoot.setAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.left_up));
            this.closeDrawer.setAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.left_up));

            // After 250 ms, the Handler on the calling thread's Looper runs an AnimationEndTask
            // built with this controller and index 1. The delay is a fixed number here and is not
            // read from the left_up animation resource.
            new Handler().postDelayed(new AnimationEndTask(this, 1), 250);
        }
    }

    /**
     * Applies one of two looks to a category row. Selected gives sp_button_selected with a white
     * icon tint and white text; unselected gives sp_button_unselected with color_button for both.
     * The tint goes to the icon's background drawable through setBackgroundTintList, not to its
     * image source, so only the background is recoloured.
     */
    public final void styleCategoryButton(LinearLayout btn, ImageView icon, TextView lbl, boolean selected) {
        if (selected) {
            btn.setBackgroundResource(R.drawable.sp_button_selected);
            // ContextCompat.getColor works on every API level, while activity.getColor on the next
            // line is the Context method added in API level 23. Both resolve the same color
            // resource against the activity's theme.
            icon.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.white)));
            lbl.setTextColor(activity.getColor(R.color.white));
            return;
        }
        // Reached only when selected is false; the early return above keeps the two looks from
        // mixing.
        btn.setBackgroundResource(R.drawable.sp_button_unselected);
        icon.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(activity, R.color.color_button)));
        lbl.setTextColor(activity.getColor(R.color.color_button));
    }

    /**
     * Linear search that returns true at the first element equal to value, and false after
     * scanning every element. An empty array gives false, and a null array throws
     * NullPointerException from the for-each loop. For example, values {2, 5, 9} with value 5
     * returns true at the second element, and with value 4 returns false after three comparisons.
     */
    public static boolean arrayContains(int[] values, int value) {
        for (int item : values) {
            if (item == value) {
                return true;
            }
        }
        return false;
    }
}
