/*
 * Shows one guide's title, preview image and description, all taken from Intent extras, with a
 * back button handled by BackClickListener code 4. Unlike the list screens, it requests its banner
 * in onCreate, not onResume, destroys it in onDestroy and loads no interstitial.
 */
package com.ellelix.valsarel.Activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valsarel.freeskins.robuxclothes.R;

import actions.BackClickListener;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.manager.AdManager;

public class ActivityGuideDetails extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;
    public AdManager adManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_details);

        adManager = new AdManager(this);
        // The banner is requested only once here, and destroyed with the screen.
        adManager.loadBanner();

        // A missing extra comes back as null, and TextView.setText shows null as empty text, so
        // absent values give blank fields instead of a crash.
        String title = getIntent().getStringExtra("EXTRA_TITLE");
        String preview = getIntent().getStringExtra("EXTRA_PREVIEW");
        String description = getIntent().getStringExtra("EXTRA_DESCRIPTION");

        TextView toolbarTitle = findViewById(R.id.title);
        TextView bodyTitle = findViewById(R.id.title_2);
        ImageView previewImage = findViewById(R.id.preview);
        TextView descriptionText = findViewById(R.id.description);

        toolbarTitle.setText(title);
        // The same title fills both the toolbar heading and the heading in the body.
        bodyTitle.setText(title);
        descriptionText.setText(description);

        // The place_holder drawable stays visible until Glide finishes loading the preview URL.
        Glide.with(getApplicationContext())
                .load(preview)
                .placeholder(R.drawable.place_holder)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(previewImage);

        findViewById(R.id.back).setOnClickListener(new BackClickListener(this, 4));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the single loadBanner call in onCreate.
        if (adManager != null) adManager.destroyBanner();
    }

}
