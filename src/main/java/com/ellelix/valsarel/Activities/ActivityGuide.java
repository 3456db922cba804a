/*
 * Lists guide entries from Catalog.guides in a single-column grid with the same ad handling as the
 * character list. An interstitial is loaded in onCreate, a banner is requested on every onResume
 * and it is destroyed in onDestroy. The drawer is set up with the value 8, and the adapter's
 * callback is a GuideClickListener built with code 15.
 */
package com.ellelix.valsarel.Activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsarel.freeskins.robuxclothes.R;

import app.adapter.GuideAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.navigation.Catalog;

import app.navdrawer.NavDrawerController;

import listener.GuideClickListener;

import app.ads.manager.AdManager;

public class ActivityGuide extends AppCompatActivity {

    public final static int DEFAULT_INDEX = 0;

    public AdManager adManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_list);

        adManager = new AdManager(this);
        adManager.loadInterstitial();

        final TextView titleView = findViewById(R.id.category);
        ImageView menuBtn = findViewById(R.id.drawerButton);
        NavDrawerController navDrawerController = new NavDrawerController(this, adManager);
        navDrawerController.setupCategoryButtons(menuBtn, titleView, 8);

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // This one-column grid replaces the linear manager set just before it, since each
        // setLayoutManager call overrides the last one.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter reads the static Catalog.guides field directly, so the list reflects its
        // contents at creation time.
        GuideAdapter adapter = new GuideAdapter(getApplicationContext(), Catalog.guides);
        recyclerView.setAdapter(adapter);

        adapter.callback = new GuideClickListener(this, 15);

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
        // Called on every resume, so the banner request repeats each time the screen returns to
        // the foreground.
        if (adManager != null) adManager.loadBanner();
    }

}
