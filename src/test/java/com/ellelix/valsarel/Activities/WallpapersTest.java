/*
 * Tests the wallpaper screens: the tabbed pager whose pages are WallpaperFragment instances chosen
 * by category, and the details screen. The details screen keeps its favourite toggle in SQLite and
 * takes its download state from a file on disk. It also covers the cropper, which saves the image.
 * Every test starts from the same three local images in the static Catalog.wallpapers. Saved files
 * are named Wallpapers_ plus the catalog position plus .png, and the details screen passes the
 * position, preview URL and that name on to the cropper.
 */
package com.ellelix.valsarel.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ImageListAdapter;
import app.content.db.ContentDatabaseHelper;
import app.navigation.Catalog;
import app.util.FileUtils;
import app.wallpaper.WallpaperFragment;

import com.valsarel.freeskins.robuxclothes.R;

import jp.wasabeef.recyclerview.adapters.AnimationAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WallpapersTest {
    /**
     * Three local images given as file URIs, so loads and saves need no network and their lengths
     * can be compared.
     */
    static final String W1 = new File("stubs/server/img/wall1.png").toURI().toString();
    static final String W2 = new File("stubs/server/img/wall2.png").toURI().toString();
    static final String W3 = new File("stubs/server/img/wall3.png").toURI().toString();

    @Before
    public void catalog() {
        // Reset before every test, because the list is static and one test appends to it.
        Catalog.wallpapers = new ArrayList<>(Arrays.asList(W1, W2, W3));
    }

    /**
     * Finds the page for a category among the activity's fragments, and throws rather than
     * returning null so a missing page fails with its number in the message.
     */
    static WallpaperFragment page(ActivityWallpaper activity, int category) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Glide's own fragment sits beside the pages.
            if (fragment instanceof WallpaperFragment && ((WallpaperFragment) fragment).category == category) {
                return (WallpaperFragment) fragment;
            }
        }
        throw new AssertionError("no page " + category);
    }

    static ActivityWallpaperDetails details(int position, String preview) {
        Intent intent = new Intent().putExtra("EXTRA_POSITION", position).putExtra("EXTRA_PREVIEW", preview);
        ActivityWallpaperDetails details = Robolectric.buildActivity(ActivityWallpaperDetails.class, intent).setup().get();
        // Lets the details list lay out its rows before the test looks for children.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return details;
    }

    /**
     * Unlike the other waits, this one asserts nothing, so callers check the visibility afterwards
     * and a timeout shows up there.
     */
    static void waitFor(View view, int visibility) throws InterruptedException {
        for (int i = 0; i < 200 && view.getVisibility() != visibility; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void tabsAndSwipesKeepTabAndPageTogether() {
        ActivityWallpaper activity = Robolectric.buildActivity(ActivityWallpaper.class).setup().get();
        // Tapping the favourites tab moves the pager to page 1 and paints that tab white.
        activity.favouriteTab.performClick();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals(activity.getColor(R.color.white), activity.favouriteTab.getCurrentTextColor());
        // A pager change colours the tabs too: page 2 selects lastTab and dims favourites to
        // color_text_alpha.
        activity.viewPager.setCurrentItem(2);
        assertEquals(activity.getColor(R.color.white), activity.lastTab.getCurrentTextColor());
        assertEquals(activity.getColor(R.color.color_text_alpha), activity.favouriteTab.getCurrentTextColor());
    }

    @Test
    public void wallpaperClickOpensItsDetails() {
        ActivityWallpaper activity = Robolectric.buildActivity(ActivityWallpaper.class).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView list = page(activity, 0).recyclerView;
        // The row's download_skin view is what opens the details screen, with the position and
        // preview URL of that row.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.download_skin).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityWallpaperDetails.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("EXTRA_POSITION", 0));
        assertEquals(W2, next.getStringExtra("EXTRA_PREVIEW"));
    }

    @Test
    public void favouritePageListsStoredWallpapersAndReloadsOnRemoval() {
        // Inserted before the activity is built, so the favourites page finds W3 on its first
        // load.
        new ContentDatabaseHelper(RuntimeEnvironment.getApplication(), 3).insertWallpaper(W3);
        ActivityWallpaper activity = Robolectric.buildActivity(ActivityWallpaper.class).setup().get();
        activity.favouriteTab.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        WallpaperFragment favourites = page(activity, 1);
        assertEquals(1, favourites.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, favourites.emptyView.getVisibility());

        // Tapping the heart on a favourite row removes it and reloads the page, so the count drops
        // to 0 and the empty view shows.
        favourites.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wallpaper_favourite).performClick();
        assertEquals(0, favourites.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, favourites.emptyView.getVisibility());
    }

    @Test
    public void detailsFavouriteToggleIsKeptInSQLite() {
        ActivityWallpaperDetails details = details(0, W1);
        // A second helper on the same database reads back what the details screen wrote.
        ContentDatabaseHelper store = new ContentDatabaseHelper(RuntimeEnvironment.getApplication(), 3);
        details.favouriteIcon.performClick();
        assertEquals(Arrays.asList(W1), store.getWallpapers());
        assertEquals(R.drawable.ic_favorite, shadowOf(details.favouriteIcon.getDrawable()).getCreatedFromResId());
        details.favouriteIcon.performClick();
        assertTrue(store.getWallpapers().isEmpty());
        assertEquals(R.drawable.ic_favorite_border, shadowOf(details.favouriteIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void detailsDownloadStateComesFromFileAndDownloadOpensCropper() throws Exception {
        // An empty file named for position 2 is enough for the details screen to show the
        // wallpaper as downloaded.
        FileUtils.getFile(RuntimeEnvironment.getApplication(), "Wallpapers_2.png").createNewFile();
        ActivityWallpaperDetails saved = details(2, W3);
        assertEquals(View.VISIBLE, saved.downloadSuccessView.getVisibility());
        assertEquals(View.GONE, saved.downloadButton.getVisibility());

        ActivityWallpaperDetails details = details(1, W2);
        assertEquals(View.VISIBLE, details.downloadButton.getVisibility());
        details.downloadButton.performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(ActivityCropper.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("EXTRA_POSITION", 0));
        assertEquals(W2, next.getStringExtra("EXTRA_PREVIEW"));
        // The cropper is given the name derived from position 1, so the saved file matches what
        // the details screen looks for.
        assertEquals("Wallpapers_1.png", next.getStringExtra("EXTRA_NAME"));
    }

    @Test
    public void pickingAnotherWallpaperMakesItCurrent() {
        // Adds six more entries, W1 with query suffixes 4 to 9, so the details list holds distinct
        // URLs besides the current one.
        for (int i = 4; i <= 9; i++) Catalog.wallpapers.add(W1 + "?" + i);
        // A copy that lets the test prove that picking neither reorders nor changes the shared
        // catalog.
        ArrayList catalog = new ArrayList(Catalog.wallpapers);
        ActivityWallpaperDetails details = details(0, W1);
        RecyclerView list = details.findViewById(R.id.recyclerview);
        View picked = null;
        // Keeps the last visible child, which becomes the picked row.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).getVisibility() == View.VISIBLE) picked = list.getChildAt(i);
        }
        int position = list.getChildAdapterPosition(picked);
        picked.performClick();
        assertEquals(catalog, Catalog.wallpapers);
        // The list adapter is wrapped in an animation adapter and has to be unwrapped to read its
        // items.
        ImageListAdapter shown = (ImageListAdapter) ((AnimationAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(shown.items.get(position), details.previewUrl);
        // The new position is the picked URL's index in the full catalog, not its row in the list.
        assertEquals(catalog.indexOf(details.previewUrl), details.wallpaperPosition);
        assertFalse(W1.equals(details.previewUrl));
    }

    @Test
    public void cropperSavesWallpaperUnderGivenNameOrRestoresButtonOnFailure() throws Exception {
        Intent intent = new Intent().putExtra("EXTRA_PREVIEW", W2).putExtra("EXTRA_NAME", "Wallpapers_1.png");
        ActivityCropper cropper = Robolectric.buildActivity(ActivityCropper.class, intent).setup().get();
        cropper.downloadButton.performClick();
        waitFor(cropper.downloadSuccessful, View.VISIBLE);
        assertEquals(View.VISIBLE, cropper.downloadSuccessful.getVisibility());
        assertEquals(new File("stubs/server/img/wall2.png").length(), FileUtils.getFile(cropper, "Wallpapers_1.png").length());

        // Reuses the intent with a file that does not exist and a new name to drive the failure
        // path.
        intent.putExtra("EXTRA_PREVIEW", new File("stubs/server/img/missing.png").toURI().toString()).putExtra("EXTRA_NAME", "Wallpapers_5.png");
        cropper = Robolectric.buildActivity(ActivityCropper.class, intent).setup().get();
        cropper.downloadButton.performClick();
        waitFor(cropper.downloadLoading, View.GONE);
        // After a failure the button is clickable again with its original label, and no file is
        // left under the given name.
        assertTrue(cropper.downloadButton.isClickable());
        assertEquals("Download", cropper.downloadText.getText().toString());
        assertFalse(FileUtils.getFile(cropper, "Wallpapers_5.png").exists());
    }
}
