/*
 * Exercises the sounds list, where one ExoPlayer held by the adapter plays the tapped row's URL. A
 * second tap on the same row pauses playback, and a tap on another row switches the media and
 * resets the previous row's icon. Each test builds the activity over a fresh static sound list in
 * start(), which tears down any earlier activity first. The adapter tracks row views per position
 * in loadingViews, iconViews and itemViews, and the assertions index those lists by row.
 */
package com.ellelix.valsarel.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SoundAdapter;
import app.adapter.SoundPlayerListener;
import app.holder.SoundViewHolder;
import app.navigation.Catalog;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.valsarel.freeskins.robuxclothes.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivitySoundsTest {
    ActivityController<ActivitySounds> controller;
    SoundAdapter adapter;

    /**
     * Builds a file URI to a local wav numbered n; a number with no file behind it, such as 9,
     * gives a URI that fails to play.
     */
    static String sound(int n) {
        return new File("stubs/server/sounds/sound" + n + ".wav").toURI().toString();
    }

    @Before
    public void open() {
        start(new ArrayList(Arrays.asList(sound(1), sound(2))));
    }

    void start(ArrayList sounds) {
        // Without this, a test that calls start again would leave the activity built in @Before
        // alive next to the new one.
        if (controller != null) controller.destroy();
        Catalog.sounds = sounds;
        controller = Robolectric.buildActivity(ActivitySounds.class).setup();
        // Lets the RecyclerView lay out its rows so that findViewHolderForAdapterPosition returns
        // a holder rather than null.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        adapter = controller.get().soundsAdapter;
    }

    @After
    public void close() {
        controller.destroy();
    }

    void tap(int row) {
        RecyclerView list = controller.get().findViewById(R.id.recyclerview);
        // Only rows currently laid out have a holder; an off-screen row returns null and fails
        // here with a NullPointerException.
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    String playingUrl() {
        // The URI of the media item the shared player holds shows which row was loaded last.
        return adapter.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    View view(ArrayList views, int row) {
        return (View) views.get(row);
    }

    @Test
    public void tapPlaysRowSecondTapPausesAnotherRowSwitches() {
        tap(0);
        assertTrue(adapter.player.getPlayWhenReady());
        assertEquals(sound(1), playingUrl());
        // After a tap the row shows its spinner until the player reports ready.
        assertEquals(View.VISIBLE, view(adapter.loadingViews, 0).getVisibility());

        tap(0);
        assertFalse(adapter.player.getPlayWhenReady());
        assertEquals(View.GONE, view(adapter.loadingViews, 0).getVisibility());

        tap(1);
        assertTrue(adapter.player.getPlayWhenReady());
        assertEquals(sound(2), playingUrl());
        // Switching rows puts the play icon back on the row that stopped.
        assertEquals(R.drawable.ic_play, shadowOf(((ImageView) adapter.iconViews.get(0)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rebindKeepsThePlayingPlayerAndResumeDoesNotReload() {
        tap(0);
        ExoPlayer playing = adapter.player;
        // Forces a rebind of both rows; the pause and resume that follow act on the saved
        // reference, which shows the same player survived the rebind.
        adapter.notifyItemRangeChanged(0, 2);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        tap(0);
        assertFalse(playing.getPlayWhenReady());

        tap(0);
        assertTrue(playing.getPlayWhenReady());
        // Resuming a paused item shows no spinner, because nothing is loaded again.
        assertEquals(View.GONE, view(adapter.loadingViews, 0).getVisibility());
    }

    @Test
    public void rowsScrolledAwayAndBackShowTheirOwnState() {
        ArrayList many = new ArrayList();
        // Forty rows cycling through sounds 1 to 3, enough that scrolling to the end and back
        // makes the list recycle its views.
        for (int i = 0; i < 40; i++) many.add(sound(1 + i % 3));
        start(many);
        RecyclerView list = controller.get().findViewById(R.id.recyclerview);
        list.scrollToPosition(39);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        list.scrollToPosition(0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        tap(0);
        SoundViewHolder row = (SoundViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, row.loadingIndicatorView.getVisibility());
        // One tracked view per adapter position rather than per recycled holder, so 40 rows give
        // 40 entries.
        assertEquals(many.size(), adapter.itemViews.size());
    }

    @Test
    public void readyHidesSpinnerAndErrorShowsMessageAndStops() {
        tap(0);
        // A listener built by hand for row 0 lets the test fire player events directly instead of
        // waiting for real playback.
        SoundPlayerListener listener = new SoundPlayerListener(adapter, 0);
        listener.onPlaybackStateChanged(Player.STATE_READY);
        assertEquals(View.GONE, view(adapter.loadingViews, 0).getVisibility());
        assertEquals(View.VISIBLE, view(adapter.iconViews, 0).getVisibility());

        listener.onPlayerError(new PlaybackException("no sound", null, PlaybackException.ERROR_CODE_IO_UNSPECIFIED));
        assertEquals("Failed to play sound !", ShadowToast.getTextOfLatestToast());
        // On an error the player is returned to idle and the adapter's playing flag is cleared,
        // along with hiding the spinner.
        assertEquals(Player.STATE_IDLE, adapter.player.getPlaybackState());
        assertEquals(View.GONE, view(adapter.loadingViews, 0).getVisibility());
        assertEquals(View.VISIBLE, view(adapter.iconViews, 0).getVisibility());
        assertFalse(adapter.playing);
    }

    @Test
    public void missingSoundFailsOnceForTheTappedRow() throws Exception {
        start(new ArrayList(Arrays.asList(sound(1), sound(9))));
        // Row 1 switches the player to the missing file, and the loop waits up to about five
        // seconds, idling 100 ms per round, for the failure to clear playing.
        tap(0);
        tap(1);
        for (int i = 0; i < 50 && adapter.playing; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertFalse(adapter.playing);
        // Exactly one toast shows the failure is reported once, for the tapped row only.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
