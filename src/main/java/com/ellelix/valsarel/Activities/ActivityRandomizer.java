/*
 * Views, the lock flag, the preferences and the ad manager are public fields so that
 * RandomizerClickListener and ImageLoadCallback, which are given this activity, can read and
 * change them. onCreate finds the views and attaches listener codes 0 to start, 1 to locked start
 * and 2 to download. It does not pick a character itself. showCharacter works out one entry's URL
 * and lock state, puts the controls into their loading state, and hands the image load to Glide.
 */
package com.ellelix.valsarel.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ads.manager.AdManager;
import app.listener.ImageLoadCallback;
import listener.RandomizerClickListener;
import app.navdrawer.NavDrawerController;
import app.navigation.PrefsHelper;
import app.navigation.Catalog;

import com.bumptech.glide.Glide;
import com.valsarel.freeskins.robuxclothes.R;

import androidx.appcompat.app.AppCompatActivity;

import model.CharacterItem;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Shows one character from Catalog.characters together with its lock state and a download
 * action.
 */
public class ActivityRandomizer extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public int selected;
    public PrefsHelper preferences;
    public RelativeLayout startLockedView;
    public ImageView heroTemplate, heroImage;
    public ImageView downloadButton;
    public RelativeLayout prepareView, downloadLoadingView;
    public RelativeLayout heroLockedView;
    public ImageView downloadSuccessfulIcon;
    /**
     * showCharacter sets this from the item's own flag and clears it when preferences record an
     * unlock for that position.
     */
    public boolean locked;
    public AdManager adManager;

    /**
     * pos must be a valid index into Catalog.characters. The download controls are hidden
     * and the prepare view shown while the image loads. heroImage is made INVISIBLE rather than
     * GONE, so it keeps its layout space.
     */
    public final void showCharacter(int pos) {
        String heroUrl = ((CharacterItem) Catalog.characters.get(pos)).url;
        // For example, at pos 4 a stored CharacterLocked4 of 4 clears the lock. A missing key
        // returns -1, which no valid index equals, so the item's own flag stands.
        locked = ((CharacterItem) Catalog.characters.get(pos)).locked;

        // a stored value equal to the position means this character was unlocked
        if (preferences.sharedPreferences.getInt("CharacterLocked" + pos, -1) == pos) {
            locked = false;
        }

        downloadButton.setVisibility(View.GONE);
        downloadSuccessfulIcon.setVisibility(View.GONE);
        prepareView.setVisibility(View.VISIBLE);
        heroImage.setVisibility(View.INVISIBLE);

        // Glide reports success or failure to ImageLoadCallback, which holds this activity with
        // code 1; nothing here undoes the visibility changes made above.
        Glide.with(getApplicationContext())
                .load(heroUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new ImageLoadCallback(ActivityRandomizer.this, 1))
                .into(heroImage);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_randoomizer);

        // Must exist before any showCharacter call, since that method reads unlock entries through
        // it.
        preferences = new PrefsHelper(getApplicationContext());

        adManager = new AdManager(this);
        adManager.loadInterstitial();

        final TextView category = findViewById(R.id.category);
        ImageView drawerButton = findViewById(R.id.drawerButton);
        
        // The drawer header uses category 7 and is handed the ad manager whose interstitial was
        // just requested.
        new NavDrawerController(this, adManager)
                .setupCategoryButtons(drawerButton, category, 7);

        heroTemplate = findViewById(R.id.hero_template);
        heroImage = findViewById(R.id.hero);
        RelativeLayout startButton = findViewById(R.id.start);
        startLockedView = findViewById(R.id.startLocked);
        heroLockedView = findViewById(R.id.hero_locked);
        downloadButton = findViewById(R.id.download);
        downloadLoadingView = findViewById(R.id.downloadLoading);
        downloadSuccessfulIcon = findViewById(R.id.downloadSuccessful);
        prepareView = findViewById(R.id.prepare);

        startButton.setOnClickListener(new RandomizerClickListener(this, 0));
        startLockedView.setOnClickListener(new RandomizerClickListener(this, 1));
        downloadButton.setOnClickListener(new RandomizerClickListener(this, 2));


    }

    /**
     * For example, position 3 gives the R.string.characters text followed by _3.png.
     */
    public final String getCharacterFileName(int position) {
        String characters = getString(R.string.characters);

        return characters + "_" + position + ".png";
    }
}
