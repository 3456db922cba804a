/*
 * Builds a one-column grid of Catalog.sounds under the drawer header with category 6. The banner
 * follows the screen lifecycle: it is loaded on every resume and destroyed in onDestroy. No
 * interstitial is requested on this screen.
 */
package com.ellelix.valsarel.Activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SoundAdapter;
import app.ads.manager.AdManager;
import app.navdrawer.NavDrawerController;
import app.navigation.Catalog;

import com.valsarel.freeskins.robuxclothes.R;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists Catalog.sounds. The adapter holds a single player, which is paused and released
 * when this screen is destroyed.
 */
public class ActivitySounds extends AppCompatActivity {
    public SoundAdapter soundsAdapter;
    public AdManager adManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sounds_list);

        this.adManager = new AdManager(this);

        TextView category = findViewById(R.id.category);
        ImageView drawerButton = findViewById(R.id.drawerButton);

        new NavDrawerController(this, adManager)
                .setupCategoryButtons(drawerButton, category, 6);

        RecyclerView soundList = findViewById(R.id.recyclerview);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        soundList.setLayoutManager(layoutManager);

        // A one-column GridLayoutManager replaces the vertical LinearLayoutManager set just above.
        layoutManager = new GridLayoutManager(getApplicationContext(), 1);
        soundList.setLayoutManager(layoutManager);
        soundList.setItemAnimator(new DefaultItemAnimator());

        soundsAdapter = new SoundAdapter(getApplicationContext(), Catalog.sounds);
        soundList.setAdapter(soundsAdapter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Playback is stopped with setPlayWhenReady(false) before release frees the player. The
        // null checks cover a screen destroyed before the adapter exists, or an adapter that never
        // made a player.
        if (soundsAdapter != null && soundsAdapter.player != null) {
            soundsAdapter.player.setPlayWhenReady(false);
            soundsAdapter.player.release();
        }

        if (adManager != null) {
            adManager.destroyBanner();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, including the first one right after onCreate creates adManager.
        if (adManager != null) {
            adManager.loadBanner();
        }
    }
}
