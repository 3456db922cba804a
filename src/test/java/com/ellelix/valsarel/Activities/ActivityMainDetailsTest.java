/*
 * Tests ActivityMainDetails for one map entry: the shown text, the favourite toggle and its stored
 * row, the related list, the preview download's success and failure, the preview file name per
 * type, and the external link. Catalog.maps holds two entries before each test, and every screen
 * is opened with extras describing the first of them.
 */
package com.ellelix.valsarel.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.content.ContentEntry;
import app.content.db.ContentDatabaseHelper;
import app.navigation.Catalog;
import app.util.FileUtils;

import com.valsarel.freeskins.robuxclothes.R;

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
public class ActivityMainDetailsTest {
    /**
     * A local file, so downloads and image loads read bytes from disk, and the success test can
     * compare lengths against it.
     */
    static final String PREVIEW = new File("stubs/server/img/map1.png").toURI().toString();

    @Before
    public void catalog() {
        Catalog.maps = new ArrayList(Arrays.asList(
                new ContentEntry("Castle Town", PREVIEW, "Walls", ""),
                new ContentEntry("Desert Run", PREVIEW, "Sand", "")));
    }

    static ActivityMainDetails open(String externalUrl) {
        // EXTRA_INDEX 2 marks the entry as a map, matching the maps list set above and the Maps_
        // file name prefix.
        Intent intent = new Intent()
                .putExtra("EXTRA_INDEX", 2)
                .putExtra("EXTRA_TITLE", "Castle Town")
                .putExtra("EXTRA_PREVIEW", PREVIEW)
                .putExtra("EXTRA_DESCRIPTION", "Walls")
                .putExtra("EXTRA_EXTERNAL_URL", externalUrl);
        ActivityMainDetails details = Robolectric.buildActivity(ActivityMainDetails.class, intent).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return details;
    }

    static int icon(ImageView view) {
        // Reads which drawable resource the icon was set from, to tell the filled heart from the
        // outline.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsEntryAndFavouriteToggleInsertsAndDeletes() {
        ActivityMainDetails details = open("");
        assertEquals("Castle Town", ((TextView) details.findViewById(R.id.title)).getText().toString());
        assertEquals("Walls", ((TextView) details.findViewById(R.id.description)).getText().toString());
        ContentDatabaseHelper maps = new ContentDatabaseHelper(RuntimeEnvironment.getApplication(), 0);

        details.favouriteIcon.performClick();
        // The first click stores the entry and fills the heart.
        assertEquals("Castle Town", ((ContentEntry) maps.getMaps().get(0)).title);
        assertEquals(R.drawable.ic_favorite, icon(details.favouriteIcon));

        details.favouriteIcon.performClick();
        // The second click deletes it again, leaving no stored map.
        assertTrue(maps.getMaps().isEmpty());
        assertEquals(R.drawable.ic_favorite_border, icon(details.favouriteIcon));
    }

    @Test
    public void relatedEntryClickOpensItsDetails() {
        ActivityMainDetails details = open("");
        RecyclerView related = details.findViewById(R.id.recyclerview);
        // Both maps are in the adapter, the current one included.
        assertEquals(2, related.getAdapter().getItemCount());
        for (int i = 0; i < related.getChildCount(); i++) {
            // Only visible rows are clicked. The assertion below expects the one started screen to
            // be Desert Run, so the current entry's row must not be visible.
            if (related.getChildAt(i).getVisibility() == View.VISIBLE) related.getChildAt(i).performClick();
        }
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(ActivityMainDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("Desert Run", next.getStringExtra("EXTRA_TITLE"));
        assertEquals(2, next.getIntExtra("EXTRA_INDEX", 0));
    }

    @Test
    public void downloadSavesPreviewAndTurnsToDownloaded() throws Exception {
        ActivityMainDetails details = open("");
        // The name is the type's prefix, an underscore and the lowercased title: Castle Town gives
        // Maps_castle town.png.
        assertEquals("Maps_castle town.png", details.getPreviewFileName());
        details.downloadButton.performClick();
        File file = FileUtils.getFile(details, details.getPreviewFileName());
        // The download finishes off the main thread, so this polls up to 200 times at 10 ms, about
        // 2 s, idling the looper each time so posted view updates run.
        for (int i = 0; i < 200 && details.downloadSuccessfulView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, details.downloadSuccessfulView.getVisibility());
        assertEquals(View.GONE, details.downloadButton.getVisibility());
        assertEquals(new File("stubs/server/img/map1.png").length(), file.length());
    }

    @Test
    public void failedDownloadRestoresButtonAndLeavesNoFile() throws Exception {
        ActivityMainDetails details = open("");
        // Swapping the preview for one that cannot be served forces the failure path.
        details.preview = "http://127.0.0.1:8769/missing.png";
        details.downloadButton.performClick();
        for (int i = 0; i < 200 && details.downloadLoading.getVisibility() != View.GONE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(details.downloadButton.isClickable());
        assertEquals("Download", details.downloadText.getText().toString());
        // After a failure the button is usable again with its label reset, and no partial file
        // remains.
        assertTrue(!FileUtils.getFile(details, details.getPreviewFileName()).exists());
    }

    @Test
    public void previewFileNameFollowsTypeAndUnknownTypeGivesEmpty() {
        ActivityMainDetails details = open("");
        details.type = 3;
        details.title = "Big City";
        // Type 3 gives the Sets_ prefix, and Big City is lowercased to big city.
        assertEquals("Sets_big city.png", details.getPreviewFileName());
        details.type = 7;
        // A type with no prefix, such as 7, yields an empty name rather than an error.
        assertEquals("", details.getPreviewFileName());
    }

    @Test
    public void readyToPlayOpensExternalLinkAndBackCloses() {
        ActivityMainDetails details = open("https://play.example/castle");
        details.readyToPlayText.performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The link started by readyToPlay is the entry's external URL, passed unchanged.
        assertEquals("https://play.example/castle", link.getDataString());

        details.findViewById(R.id.back).performClick();
        assertTrue(details.isFinishing());
    }
}
