package com.ellelix.valsarel.Activities;

import android.media.AudioTrack;
import android.os.Bundle;
import android.view.Surface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SoundAdapter;
import app.ads3.AdManager;
import app.navdrawer.NavDrawerController;
import app.navigation.WallpaperCatalog;

import com.valsarel.freeskins.robuxclothes.R;

import j.c0_2;
import androidx.appcompat.app.AppCompatActivity;

import p5.x_2;

import r5.f_2;

import s5.b0_2;
import s5.d0_2;

import u3.c2_2;
import u3.d_2;
import u3.f2_2;
import u3.g0_2;
import u3.h0_2;
import u3.n0_2;
import u3.o_2;
import u3.q1_2;

import v3.a_2;
import v3.u_2;

/**
 * Lists WallpaperCatalog.sounds. The adapter holds a single player, which is torn down step by
 * step when this screen is destroyed.
 */
public class ActivitySounds extends AppCompatActivity {
    public SoundAdapter soundsAdapter;
    public AdManager adHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sounds_list);

        this.adHelper = new AdManager(this);

        TextView category = findViewById(R.id.category);
        ImageView drawerButton = findViewById(R.id.drawerButton);

        new NavDrawerController(this, adHelper)
                .setupCategoryButtons(drawerButton, category, 6);

        RecyclerView relatedSet = findViewById(R.id.recyclerview);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        relatedSet.setLayoutManager(layoutManager);

        // This one-column grid replaces the vertical manager just set.
        layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        relatedSet.setLayoutManager(layoutManager);
        relatedSet.setItemAnimator(new r1.k_2());

        soundsAdapter = new SoundAdapter(getApplicationContext(), WallpaperCatalog.sounds);
        relatedSet.setAdapter(soundsAdapter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Player teardown is skipped when there is no adapter or no player.
        if (soundsAdapter != null && soundsAdapter.player != null) {
            soundsAdapter.player.o(false);
            soundsAdapter.player.l();

            // release the player's internal components
            g0_2 internalPlayer = soundsAdapter.player.a_3;
            internalPlayer.D();
            if (d0_2.a_3 < 21) {
                AudioTrack sessionAudioTrack = internalPlayer.a_35;
                if (sessionAudioTrack != null) {
                    sessionAudioTrack.release();
                    internalPlayer.a_35 = null;
                }
            }
            internalPlayer.a_36.g(false);
            f2_2 volumeManager = internalPlayer.a_38;
            c0_2 volumeReceiver = volumeManager.a_8;
            // unregisterReceiver throws if the receiver is not registered. The error is logged so
            // destroy carries on, and the field is cleared so it is never unregistered twice.
            if (volumeReceiver != null) {
                try {
                    volumeManager.a.unregisterReceiver(volumeReceiver);
                } catch (RuntimeException ex) {
                    p6.v_2.c("Error unregistering stream volume receiver", ex);
                }
                volumeManager.a_8 = null;
            }
            internalPlayer.a_39.j(false);
            internalPlayer.b_7.j(false);
            d_2 audioFocusManager = internalPlayer.a_37;
            audioFocusManager.a_6 = null;
            audioFocusManager.a();
            n0_2 playbackThread = internalPlayer.a_31;
            boolean released;
            // The check and the release request run under the playback thread's lock. released is
            // true when the thread was already released or is no longer alive.
            synchronized (playbackThread) {
                if (!playbackThread.a_4 && playbackThread.a_24.isAlive()) {
                    playbackThread.a_26.c(7);
                    playbackThread.f0(new h0_2(playbackThread, 0), playbackThread.b);
                    released = playbackThread.a_4;
                } else {
                    released = true;
                }
            }
            // When the request did not report release, one more event is queued before the queue
            // is flushed.
            if (!released) {
                internalPlayer.a_21.d(10, new o_2(3));
            }
            internalPlayer.a_21.c();
            internalPlayer.a_28.a_3.removeCallbacksAndMessages(null);
            f_2 bandwidthMeter = internalPlayer.a_15;
            a_2 analyticsCollector = internalPlayer.a_7;
            ((r5.v_2) bandwidthMeter).a_7.j(analyticsCollector);
            q1_2 playbackInfo = internalPlayer.a_30.f(1);
            internalPlayer.a_30 = playbackInfo;
            q1_2 resetInfo = playbackInfo.a(playbackInfo.a_3);
            internalPlayer.a_30 = resetInfo;
            resetInfo.c_3 = resetInfo.e;
            internalPlayer.a_30.d = 0L;
            u_2 collector = (u_2) internalPlayer.a_7;
            b0_2 collectorHandler = collector.a;
            x_2.o(collectorHandler);
            e.d_2 releaseTask = new e.d_2(collector, 7);
            collectorHandler.a_3.post(releaseTask);
            // The owned surface is released once, and the field is cleared so a later pass cannot
            // release it again.
            Surface ownedSurface = internalPlayer.a_3;
            if (ownedSurface != null) {
                ownedSurface.release();
                internalPlayer.a_3 = null;
            }
        }

        // The banner is destroyed whether or not a player existed.
        if (adHelper != null) {
            adHelper.destroyBanner();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (adHelper != null) {
            adHelper.loadBanner();
        }
    }
}
