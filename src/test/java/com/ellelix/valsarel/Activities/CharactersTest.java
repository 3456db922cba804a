/*
 * Covers the characters grid and its details screen. The grid reads the static Catalog.characters
 * list and shows a lock on locked tiles. A locked tile opens the rewarded unlock dialog, while any
 * other tile passes its position, preview URL and external link as intent extras to the details
 * screen. The details screen either downloads the image into a file named after the position or,
 * when an external link is set, turns the download button into a play flow that opens that link.
 */
package com.ellelix.valsarel.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ImageLoadCallback;
import app.navigation.PrefsHelper;
import app.navigation.Catalog;
import app.util.FileUtils;

import com.bumptech.glide.load.DataSource;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.valsarel.freeskins.robuxclothes.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import model.CharacterItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CharactersTest {
    /**
     * A local image that serves as the preview URL and as the download source whose length the
     * saved file must match.
     */
    static final String HERO = new File("stubs/server/img/char1.png").toURI().toString();

    static ActivityCharactersDetails open(int position, String preview, String external) {
        // These are the same three extras the grid puts on its intent, so the details screen can
        // be opened here without going through the grid.
        Intent intent = new Intent()
                .putExtra("EXTRA_CHARACTER_POSITION", position)
                .putExtra("EXTRA_CHARACTER_PREVIEW", preview)
                .putExtra("EXTRA_CHARACTER_EXTERNAL", external);
        return Robolectric.buildActivity(ActivityCharactersDetails.class, intent).setup().get();
    }

    @Test
    public void lockedCharacterOpensUnlockDialogAndGrantedRewardUnlocksIt() {
        // Written before the grid is built, so the ad network choice is already stored when the
        // unlock dialog runs.
        new PrefsHelper(RuntimeEnvironment.getApplication()).editor.putString("InterstitialNetwork", "admob").commit();
        Catalog.characters = new ArrayList(Arrays.asList(new CharacterItem(HERO, "", true)));
        ActivityCharacters characters = Robolectric.buildActivity(ActivityCharacters.class).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView grid = characters.findViewById(R.id.recyclerview);
        View tile = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, tile.findViewById(R.id.character_lock).getVisibility());

        tile.performClick();
        // A locked tile must not navigate, and its click opens the unlock dialog instead.
        assertEquals(null, shadowOf(characters).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Reset in finally, since otherwise this static switch would make every later rewarded ad
        // in the same JVM grant its reward.
        RewardedAd.grantReward = true;
        try {
            dialog.findViewById(R.id.unlockWatch).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            RewardedAd.grantReward = false;
        }
        // The default of -1 tells a missing key apart from the 0 the reward stores.
        assertEquals(0, characters.settings.sharedPreferences.getInt("CharacterLocked0", -1));
        assertFalse(dialog.isShowing());
        // Lets the grid rebind the tile so that it drops its lock icon.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.character_lock).getVisibility());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The interstitial the settings name shows first, through its two-second loading dialog.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(ActivityCharactersDetails.class.getName(), shadowOf(characters).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void gridClickOpensCharacterDetails() {
        Catalog.characters = new ArrayList(Arrays.asList(
                new CharacterItem(HERO, "", false), new CharacterItem(HERO, "https://play.example/hero", false)));
        ActivityCharacters characters = Robolectric.buildActivity(ActivityCharacters.class).setup().get();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView grid = characters.findViewById(R.id.recyclerview);
        // The grid lays characters out in two columns.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(characters).getNextStartedActivity();
        assertEquals(ActivityCharactersDetails.class.getName(), next.getComponent().getClassName());
        // The extras come from the tapped position 1, so the second item's external link is the
        // one passed on.
        assertEquals(1, next.getIntExtra("EXTRA_CHARACTER_POSITION", 0));
        assertEquals(HERO, next.getStringExtra("EXTRA_CHARACTER_PREVIEW"));
        assertEquals("https://play.example/hero", next.getStringExtra("EXTRA_CHARACTER_EXTERNAL"));
    }

    @Test
    public void failedImageHidesAllAndLoadedImageRevealsDownload() {
        // A null URL fails at once; a loaded image shows the hero and the download button 800 ms
        // later.
        ActivityCharactersDetails details = open(0, null, "");
        // A null preview fails at once, leaving both the prepare layout and the download button
        // hidden.
        assertEquals(View.GONE, details.prepareLayout.getVisibility());
        assertEquals(View.GONE, details.downloadButton.getVisibility());

        new ImageLoadCallback(details, 0).onResourceReady(null, null, null, DataSource.LOCAL, true);
        // Splitting the idle into 799 ms and then 1 ms pins the reveal to exactly 800 ms, because
        // one millisecond short leaves the hero still hidden.
        ShadowLooper.idleMainLooper(799, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, details.heroImage.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, details.heroImage.getVisibility());
        assertEquals(View.VISIBLE, details.downloadButton.getVisibility());
    }

    @Test
    public void downloadSavesHeroUnderItsCharacterFileName() throws Exception {
        ActivityCharactersDetails details = open(3, HERO, "");
        // The file name is built from the position extra, so 3 gives Characters_3.png.
        assertEquals("Characters_3.png", details.getImageFileName());
        details.downloadButton.performClick();
        // Polls for about two seconds, idling the main looper each round so the result of the
        // off-thread download reaches the views.
        for (int i = 0; i < 200 && details.downloadSuccessful.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, details.downloadSuccessful.getVisibility());
        assertEquals(new File("stubs/server/img/char1.png").length(), FileUtils.getFile(details, "Characters_3.png").length());
    }

    @Test
    public void externalCharacterPlaysThenOpensLinkAndBackCloses() {
        ActivityCharactersDetails details = open(0, HERO, "https://play.example/hero");
        details.downloadButton.performClick();
        // With an external link, the button shows a loading state and the ready text is not
        // clickable yet.
        assertEquals(View.VISIBLE, details.loadingPlay.getVisibility());
        assertEquals("Loading...", details.readyToPlayText.getText().toString());
        assertFalse(details.readyToPlayText.isClickable());

        // performClick calls the listener even while the view is marked not clickable, so the link
        // opens without waiting for the loading state to end.
        details.readyToPlayText.performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://play.example/hero", link.getDataString());
        details.findViewById(R.id.back).performClick();
        // The back button finishes the details activity.
        assertTrue(details.isFinishing());
    }
}
