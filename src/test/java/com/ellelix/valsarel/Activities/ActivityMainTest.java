/*
 * Tests ActivityMain end to end under Robolectric: the consent dialog when the policy is not yet
 * accepted, the review request failing without the Play Store, tab and swipe navigation across the
 * three pages, the favourite page across recreation, and search. Each test sets Catalog.mods and
 * Catalog.news first, and most store AcceptPolicy before start so the dialog stays closed. The
 * start method builds the screen and idles 100 ms so posted list work finishes.
 */
package com.ellelix.valsarel.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.content.ContentEntry;
import app.content.db.ContentDatabaseHelper;
import app.fragments.EmptyAwareFragment;
import app.fragments.ShuffledRecyclerFragment;
import app.listener.EditorActionListener;
import app.navigation.PrefsHelper;
import app.navigation.Catalog;

import com.google.android.play.core.review.ReviewException;
import com.valsarel.freeskins.robuxclothes.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {
    PrefsHelper prefs;

    static ContentEntry entry(String title) {
        // Each entry's description is its title plus " desc".
        return new ContentEntry(title, "http://127.0.0.1:8765/img/mod1.png", title + " desc", "");
    }

    static void idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /**
     * Searches the attached fragments for the first one of the given class; a page that was never
     * created fails the test here.
     */
    static <T extends Fragment> T page(ActivityMain main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    ActivityMain start() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, new Intent()).setup().get();
        idle();
        return main;
    }

    @Before
    public void catalog() {
        prefs = new PrefsHelper(RuntimeEnvironment.getApplication());
        // Three mods and two news entries; the All list and the search results below are counted
        // against these.
        Catalog.mods = new ArrayList(Arrays.asList(entry("Ninja Outfit"), entry("Pirate Coat"), entry("Space Suit")));
        Catalog.news = new ArrayList(Arrays.asList(entry("Space Suit"), entry("Pirate Coat")));
    }

    @Test
    public void consentAcceptStoresPolicyAndLoadsInterstitial() {
        // Set before start so that accepting consent has an interstitial network to load from.
        prefs.editor.putString("InterstitialNetwork", "admob").commit();
        ActivityMain main = start();
        // With AcceptPolicy unset, start leaves the consent dialog showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.acceptPrivacy).performClick();
        idle();
        assertTrue(prefs.sharedPreferences.getBoolean("AcceptPolicy", false));
        assertFalse(dialog.isShowing());
        // Accepting stores the policy, closes the dialog and loads an interstitial.
        assertNotNull(main.adManager.adHost.interstitialAd);
    }

    @Test
    public void consentOurPrivacyOpensPageAndExitLeaves() {
        ActivityMain main = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ourPrivacy).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The our-privacy button opens the policy page as a plain ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://policy.example/privacy-policy", page.getDataString());

        dialog.findViewById(R.id.exit).performClick();
        assertTrue(main.isFinishing());
        // Exit finishes the activity without storing acceptance.
        assertFalse(prefs.sharedPreferences.getBoolean("AcceptPolicy", false));
    }

    @Test
    public void reviewRequestWithoutPlayStoreFailsIntoListenerAndScreenGoesOn() {
        prefs.editor.putBoolean("AcceptPolicy", true).commit();
        ActivityMain main = start();
        // Without the Play Store the review request fails with ReviewException, which is logged
        // under InAppReview while the screen stays on its first page.
        assertTrue(ShadowLog.getLogsForTag("InAppReview").get(0).throwable instanceof ReviewException);
        assertFalse(main.isFinishing());
        assertEquals(0, main.viewPager.getCurrentItem());
    }

    @Test
    public void tabsFollowClicksAndSwipesAndListsShowEntries() {
        prefs.editor.putBoolean("AcceptPolicy", true).commit();
        ActivityMain main = start();
        RecyclerView all = page(main, ShuffledRecyclerFragment.class).getView().findViewById(R.id.recyclerview);
        // The All page shows two rows, the length of Catalog.news, not the three mods.
        assertEquals(2, all.getAdapter().getItemCount());

        main.tabFavourite.performClick();
        idle();
        // Clicking the tab moves the pager, and the chosen tab's text turns white.
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(main.getColor(R.color.white), main.tabFavourite.getCurrentTextColor());
        View empty = page(main, EmptyAwareFragment.class).getView().findViewById(R.id.empty);
        // No mods are stored, so the favourite page shows its empty view.
        assertEquals(View.VISIBLE, empty.getVisibility());

        // Moving the pager directly, as a swipe does, also updates the tab colours: the new tab
        // turns white and the old one color_text_alpha.
        main.viewPager.setCurrentItem(2);
        assertEquals(main.getColor(R.color.white), main.tabLast.getCurrentTextColor());
        assertEquals(main.getColor(R.color.color_text_alpha), main.tabFavourite.getCurrentTextColor());
    }

    @Test
    public void favouriteTabShowsStoredEntriesAndUnheartingEmptiesIt() {
        prefs.editor.putBoolean("AcceptPolicy", true).commit();
        // One mod is stored before the activity is built, so the favourite page has a row to show.
        new ContentDatabaseHelper(RuntimeEnvironment.getApplication(), 1).insertMod("Pirate Coat", "p.png", "d", "");
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class, new Intent()).setup();
        // The favourite tab is chosen before recreation so that the restored page is the favourite
        // one.
        controller.get().tabFavourite.performClick();
        idle();
        // The page the system recreates (as on rotation) still shows its category's entries.
        ActivityMain main = controller.recreate().get();
        idle();
        EmptyAwareFragment favourites = page(main, EmptyAwareFragment.class);
        RecyclerView list = favourites.getView().findViewById(R.id.recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());

        // Tapping the heart on the only row deletes it from the store and leaves the page empty.
        list.getChildAt(0).findViewById(R.id.favourite).performClick();
        idle();
        assertEquals(View.VISIBLE, favourites.emptyView.getVisibility());
        assertTrue(new ContentDatabaseHelper(RuntimeEnvironment.getApplication(), 1).getMods().isEmpty());
    }

    @Test
    public void searchShowsMatchesClearHidesAndResultOpensDetails() {
        prefs.editor.putBoolean("AcceptPolicy", true).commit();
        ActivityMain main = start();
        // Matching ignores case: PI matches only Pirate Coat.
        main.searchField.setText("PI");
        idle();
        assertEquals(View.VISIBLE, main.searchResults.getVisibility());
        assertEquals(1, main.searchAdapter.getItemCount());
        // The editor listener returns true for the search action and false for others, such as
        // done.
        assertTrue(new EditorActionListener(main).onEditorAction(main.searchField, EditorInfo.IME_ACTION_SEARCH, null));
        assertFalse(new EditorActionListener(main).onEditorAction(main.searchField, EditorInfo.IME_ACTION_DONE, null));

        main.clearSearch.performClick();
        assertEquals(View.GONE, main.searchResults.getVisibility());
        // Clearing hides the results and empties the adapter.
        assertEquals(0, main.searchAdapter.getItemCount());

        main.searchField.setText("suit");
        idle();
        // A result's download button opens its details and clears the search field; EXTRA_INDEX 1
        // marks the entry as a mod.
        main.searchResults.getChildAt(0).findViewById(R.id.download).performClick();
        Intent details = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityMainDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("Space Suit", details.getStringExtra("EXTRA_TITLE"));
        assertEquals(1, details.getIntExtra("EXTRA_INDEX", 0));
        assertEquals("", main.searchField.getText().toString());
    }
}
