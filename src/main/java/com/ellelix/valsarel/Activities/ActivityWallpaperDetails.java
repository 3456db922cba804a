/*
 * Shows one wallpaper as a large preview, lets the user mark or unmark it as a favourite in a
 * local database, and lists the catalog's wallpapers in a shuffled horizontal list where a tap
 * swaps the preview. The fields wallpaperPosition and previewUrl start from the launching intent
 * and are overwritten by list taps. getWallpaperFileName builds a file name from
 * wallpaperPosition. That name decides whether the download button or the success view is shown,
 * and it is passed to the cropper screen. Favourite state is read again from the database on each
 * check.
 */
package com.ellelix.valsarel.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ImageListAdapter;
import app.ads.manager.AdManager;
import app.navigation.Catalog;
import app.content.db.ContentDatabaseHelper;

import com.bumptech.glide.Glide;
import com.valsarel.freeskins.robuxclothes.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.util.FileUtils;

import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.DefaultItemAnimator;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ActivityWallpaperDetails extends AppCompatActivity {

    public int wallpaperPosition;
    public String previewUrl;

    public ContentDatabaseHelper favouriteStore;
    public ArrayList favourites = new ArrayList();

    public AVLoadingIndicatorView downloadLoadingView;
    public LinearLayout downloadButton;

    public TextView downloadTextView;
    public ImageView favouriteIcon;
    public RelativeLayout downloadSuccessView;


    /**
     * Reloads the stored list on every call, so the result includes inserts and deletes made by
     * the icon listener since the screen opened. Returns true if any stored entry equals the URL,
     * and false for an empty store.
     */
    public final boolean isFavourite(String url) {

        favourites = favouriteStore.getWallpapers();

        boolean exists = false;
        for (int i = 0; i < favourites.size(); i++) {

            if (favourites.get(i).equals(url)) {
                exists = true;
            }

        }

        return exists;

    }

    public AdManager adManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpeper_details);
        adManager = new AdManager(ActivityWallpaperDetails.this);
        adManager.loadBanner();
        adManager.loadInterstitial();
        adManager.loadNative();

        // Falls back to NO_POSITION (0) when the caller sent no position, so the file name is then
        // built with 0.
        wallpaperPosition = getIntent().getIntExtra("EXTRA_POSITION", NO_POSITION);
        previewUrl = getIntent().getStringExtra("EXTRA_PREVIEW");
        favouriteStore = new ContentDatabaseHelper(getApplicationContext(), 3);
        favourites = favouriteStore.getWallpapers();


        ImageView previewImage = findViewById(R.id.preview);
        favouriteIcon = findViewById(R.id.favourite);
        downloadButton = findViewById(R.id.download);
        downloadTextView = findViewById(R.id.downloadText);
        downloadLoadingView = findViewById(R.id.downloadLoading);
        downloadSuccessView = findViewById(R.id.downloadSuccessful);

        Glide.with(getApplicationContext())
                .load(previewUrl).placeholder(R.drawable.place_holder)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(previewImage);

        // Sets the icon's starting state; after this the click listener and list taps keep it in
        // step.
        if (isFavourite(previewUrl)) {
            favouriteIcon.setImageResource(R.drawable.ic_favorite);
        } else {
            favouriteIcon.setImageResource(R.drawable.ic_favorite_border);
        }

        favouriteIcon.setOnClickListener(view -> {

            // Decides from the database, not from the icon, so the toggle stays correct after a
            // list tap has changed previewUrl.
            if (!isFavourite(previewUrl)) {

                favouriteIcon.setImageResource(R.drawable.ic_favorite);

                Toast.makeText(ActivityWallpaperDetails.this, getString(R.string.add_to_favourite), Toast.LENGTH_SHORT).show();

                favouriteStore.insertWallpaper(previewUrl);


            } else {

                favouriteIcon.setImageResource(R.drawable.ic_favorite_border);

                Toast.makeText(ActivityWallpaperDetails.this, getString(R.string.remove_from_favourite), Toast.LENGTH_SHORT).show();

                // Removes every row whose AllData column equals the URL, so duplicate inserts are
                // cleared together.
                favouriteStore.getWritableDatabase().delete("wallpaperTable", "AllData = ?", new String[]{previewUrl});

            }

        });

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(verticalLayoutManager);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontalLayoutManager);

        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);
        ArrayList<String> wallpapers = new ArrayList<>(Catalog.wallpapers);
        // Shuffles a copy, so the catalog keeps the order that positions and file names refer to.
        // The adapter and the lookup in the listener read the copy, so a reported position maps
        // to the wallpaper shown at that slot.
        Collections.shuffle(wallpapers);


        ImageListAdapter listAdapter = new ImageListAdapter(getApplicationContext(), wallpapers, true, true, previewUrl);
        AnimationAdapter adapter = new AlphaInAnimationAdapter(listAdapter);
        // duration, interpolator and first-only flag of the animation adapter
        adapter.setDuration(1500);
        adapter.setInterpolator(new OvershootInterpolator(0.5f));
        adapter.setFirstOnly(false);

        recyclerView.setAdapter(adapter);


        listAdapter.setDownloadListener((v, position, clicks) -> {

            if (v.getId() == R.id.download_skin || clicks == 1) {
                // The list holds a shuffled copy, so the catalog index is found by value. Example:
                // catalog [a, b, c] shuffled to [c, a, b]; a tap at position 0 gives "c" and index
                // 2. A URL listed twice maps to its first index.
                wallpaperPosition = Catalog.wallpapers.indexOf(wallpapers.get(position));
                previewUrl = wallpapers.get(position);
                Glide.with(getApplicationContext())
                        .load(previewUrl).placeholder(R.drawable.place_holder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(previewImage);

                if (isFavourite(previewUrl)) {
                    favouriteIcon.setImageResource(R.drawable.ic_favorite);
                } else {
                    favouriteIcon.setImageResource(R.drawable.ic_favorite_border);
                }


                // Repeats the startup file check for the newly chosen wallpaper, since the file
                // name depends on the updated position.
                File wallpaperFile = FileUtils.getFile(getApplicationContext(), getWallpaperFileName());
                if (wallpaperFile.exists()) {
                    downloadButton.setVisibility(View.GONE);
                    downloadSuccessView.setVisibility(View.VISIBLE);
                } else {
                    downloadButton.setVisibility(View.VISIBLE);
                    downloadSuccessView.setVisibility(View.GONE);
                }


                // Scrolls the list back to its start after a selection.
                recyclerView.smoothScrollToPosition(0);
            }

        });

        // Chooses the first visibility from whether a file already exists under the current file
        // name.
        File wallpaperFile = FileUtils.getFile(getApplicationContext(), getWallpaperFileName());
        if (wallpaperFile.exists()) {
            downloadButton.setVisibility(View.GONE);
            downloadSuccessView.setVisibility(View.VISIBLE);
        } else {
            downloadButton.setVisibility(View.VISIBLE);
            downloadSuccessView.setVisibility(View.GONE);
        }

        // Reads the fields when the click happens, so the cropper gets whichever wallpaper the
        // list last selected.
        downloadButton.setOnClickListener(view -> {

            Intent intent = new Intent(ActivityWallpaperDetails.this, ActivityCropper.class);
            intent.putExtra("EXTRA_POSITION", wallpaperPosition);
            intent.putExtra("EXTRA_PREVIEW", previewUrl);
            intent.putExtra("EXTRA_NAME", getWallpaperFileName());
            startActivity(intent);

        });


        findViewById(R.id.back).setOnClickListener(view -> {
            onBackPressed();
        });

    }

    /**
     * Joins the wallpapers string resource, an underscore and the position. Example: position 7
     * gives that string followed by "_7.png".
     */
    public final String getWallpaperFileName() {

        return getString(R.string.wallpapers) + "_" + wallpaperPosition + ".png";


    }

    public static final int NO_POSITION = 0;

}
