/*
 * Shows the character catalog as a two-column grid and ties a banner ad to the screen's lifecycle.
 * onCreate builds the PrefsHelper and AdManager, starts loading an interstitial, sets up the
 * drawer buttons and binds a CharacterAdapter over Catalog.characters. onResume asks for the
 * banner each time the screen comes back to the front, and onDestroy tears it down.
 */
package com.ellelix.valsarel.Activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.skins.CallbackHolder;

import com.valsarel.freeskins.robuxclothes.R;

import app.adapter.CharacterAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.navigation.PrefsHelper;
import app.navigation.Catalog;

import app.navdrawer.NavDrawerController;

import androidx.recyclerview.widget.DefaultItemAnimator;

import app.ads.manager.AdManager;

public class ActivityCharacters extends AppCompatActivity {

    public final static int DEFAULT_INDEX = 0;

    public PrefsHelper settings;
    public RecyclerView recyclerView;
    public AdManager adManager;
    public CharacterAdapter adapter;

    public boolean loaded;

    @Override
    public final void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_characters_list);

        Context appContext = getApplicationContext();
        settings = new PrefsHelper(appContext);

        adManager = new AdManager(this);
        adManager.loadInterstitial();

        final TextView titleView = findViewById(R.id.category);
        ImageView menuBtn = findViewById(R.id.drawerButton);
        NavDrawerController navDrawerController = new NavDrawerController(this, adManager);
        // The 5 is the category value given to the drawer; ActivityMain passes its category field
        // here and ActivityGuide passes 8.
        navDrawerController.setupCategoryButtons(menuBtn, titleView, 5);

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // Each setLayoutManager call replaces the one before, so only this grid takes effect and
        // items appear in two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter gets Catalog.characters directly, so it shows whatever that static field
        // holds when this screen is created.
        adapter = new CharacterAdapter(getApplicationContext(), Catalog.characters);
        recyclerView.setAdapter(adapter);

        adapter.callback = new CallbackHolder(this, 14);

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guarded because adManager stays null if onCreate stopped before creating it.
        if (adManager != null) adManager.destroyBanner();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not just the first, so the banner is requested
        // again each time.
        if (adManager != null) adManager.loadBanner();
    }

}
