/*
 * Drives the randomizer screen through its pick, lock, unlock and download paths, with a catalog
 * set up fresh for each test. Every test fills the shared static character list before the
 * activity is built, because the activity reads it during setup. Lock state comes from integer
 * preferences keyed by position. The rewarded unlock runs as start click, locked-view click,
 * unlock dialog, watch button, then an idle of the main looper so the ad's posted callbacks can
 * run.
 */
package com.ellelix.valsarel.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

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
public class ActivityRandomizerTest {
    /**
     * A local image given as a file URI, so the download test copies a real file of known length
     * without any network.
     */
    static final String HERO = new File("stubs/server/img/char2.png").toURI().toString();

    static ActivityRandomizer open(CharacterItem... characters) {
        // The list is static, so it must be replaced before buildActivity reads it during setup,
        // and it stays set for any later test that does not replace it again.
        Catalog.characters = new ArrayList(Arrays.asList(characters));
        return Robolectric.buildActivity(ActivityRandomizer.class).setup().get();
    }

    @Test
    public void startShowsPickedLockedCharacterWithItsUnlockButton() {
        // A null URL keeps the real image load out; the loaded image is reported by hand.
        ActivityRandomizer randomizer = open(new CharacterItem(null, "", true));
        randomizer.findViewById(R.id.start).performClick();
        // With a single character in the catalog, a pick can only land on index 0.
        assertEquals(0, randomizer.selected);
        assertTrue(randomizer.locked);

        // Reports a finished image load to the activity by hand, and the 1500 ms idle that follows
        // lets any work posted within that window run before the views are checked.
        new ImageLoadCallback(randomizer, 1).onResourceReady(null, null, null, DataSource.LOCAL, true);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, randomizer.heroImage.getVisibility());
        assertEquals(View.VISIBLE, randomizer.startLockedView.getVisibility());
        assertEquals(View.VISIBLE, randomizer.heroLockedView.getVisibility());
        assertEquals(View.GONE, randomizer.downloadButton.getVisibility());
    }

    @Test
    public void storedUnlockForThePositionClearsTheLock() {
        ActivityRandomizer randomizer = open(new CharacterItem(null, "", true), new CharacterItem(null, "", true));
        // Under the key CharacterLocked plus the position, a stored 0 leaves the character locked
        // and a stored 1 clears it, and showCharacter rereads the value on each call, so a commit
        // between calls takes effect.
        randomizer.preferences.editor.putInt("CharacterLocked1", 0).commit();
        randomizer.showCharacter(1);
        assertTrue(randomizer.locked);
        randomizer.preferences.editor.putInt("CharacterLocked1", 1).commit();
        randomizer.showCharacter(1);
        assertFalse(randomizer.locked);
    }

    /**
     * Shared by both ad tests: it opens the unlock dialog from a locked pick and presses watch. It
     * checks that the dialog swaps the watch button for its loading view, then idles the main
     * looper so the ad callbacks finish before the dialog is returned.
     */
    static Dialog watchRewardedAd(ActivityRandomizer randomizer) {
        randomizer.findViewById(R.id.start).performClick();
        randomizer.startLockedView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.unlockWatch).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.unlockLoading).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.unlockWatch).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void rewardedAdWithoutRewardKeepsTheLockAndCloseDismisses() {
        // Written through a separate PrefsHelper before the activity is built, so the network
        // choice is already stored when the screen reads it.
        new PrefsHelper(RuntimeEnvironment.getApplication()).editor.putString("InterstitialNetwork", "admob").commit();
        ActivityRandomizer randomizer = open(new CharacterItem(null, "", true));
        Dialog dialog = watchRewardedAd(randomizer);
        // Rereading the character after an ad that granted no reward shows that the stored lock
        // was left untouched.
        randomizer.showCharacter(0);
        assertTrue(randomizer.locked);

        dialog.findViewById(R.id.unlockClose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void grantedRewardUnlocksTheCharacter() {
        new PrefsHelper(RuntimeEnvironment.getApplication()).editor.putString("InterstitialNetwork", "admob").commit();
        ActivityRandomizer randomizer = open(new CharacterItem(null, "", true));
        // This static switch is shared across tests, and the finally block resets it so a failed
        // assertion cannot leave later ads granting rewards.
        RewardedAd.grantReward = true;
        try {
            Dialog dialog = watchRewardedAd(randomizer);
            // The default of -1 tells a missing key apart from the 0 that the reward stored.
            assertEquals(0, randomizer.preferences.sharedPreferences.getInt("CharacterLocked0", -1));
            assertFalse(randomizer.locked);
            assertFalse(dialog.isShowing());
        } finally {
            RewardedAd.grantReward = false;
        }
    }

    @Test
    public void downloadSavesCharacterUnderItsFileName() throws Exception {
        ActivityRandomizer randomizer = open(new CharacterItem(HERO, "", false));
        randomizer.downloadButton.performClick();
        // Polls up to 200 times at 10 ms each, about two seconds, and idles the main looper every
        // round so work finishing off the main thread can post its result to the views.
        for (int i = 0; i < 200 && randomizer.downloadSuccessfulIcon.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, randomizer.downloadSuccessfulIcon.getVisibility());
        assertEquals(View.GONE, randomizer.downloadLoadingView.getVisibility());
        // Names follow Characters_ plus the position plus .png, so position 0 gives
        // Characters_0.png.
        assertEquals("Characters_0.png", randomizer.getCharacterFileName(0));
        // Equal lengths show that the saved file is a full copy of the source image.
        assertEquals(new File("stubs/server/img/char2.png").length(), FileUtils.getFile(randomizer, "Characters_0.png").length());
    }
}
