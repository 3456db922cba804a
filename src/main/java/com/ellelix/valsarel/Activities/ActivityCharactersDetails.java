/*
 * Detail screen for a single character. It reads a position, a preview URL and an external URL
 * from the launching Intent and loads the preview into the hero image with Glide. Three views
 * share the CharacterDetailsClickListener class, told apart by the codes 0, 1 and 2. At the start
 * the prepare panel is visible, the hero image is invisible, and the download button and success
 * panel are hidden. Glide's load result goes to an ImageLoadCallback. Only an interstitial is
 * requested here; no banner calls appear in this class.
 */
package com.ellelix.valsarel.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valsarel.freeskins.robuxclothes.R;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.sdk.StringUtils;

import app.listener.CharacterDetailsClickListener;
import app.listener.ImageLoadCallback;

import app.ads.manager.AdManager;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ActivityCharactersDetails extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    public AdManager adManager;

    public ImageView heroImage;

    public RelativeLayout prepareLayout, downloadSuccessful, loadingPlay;

    public LinearLayout downloadButton;

    public TextView downloadText, readyToPlayText;

    public AVLoadingIndicatorView downloadLoading;

    public int position;

    /**
     * Only externalUrl starts with a value, and onCreate overwrites it from the Intent, which
     * yields null when that extra is absent.
     */
    public String previewUrl, externalUrl = "";

    public ProgressBar loadingBar;

    /**
     * Passes a builder holding the characters string resource and an underscore, together with the
     * position and the .png suffix, to StringUtils.concatWithIndex, so each position gets its own
     * file name.
     */
    public final String getImageFileName() {
        return StringUtils.concatWithIndex(new StringBuilder().append(getString(R.string.characters)).append("_"), position, ".png");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_characters_details);

        // Without the extra, position falls back to DEFAULT_INDEX, which is 0.
        position = getIntent().getIntExtra("EXTRA_CHARACTER_POSITION", DEFAULT_INDEX);
        previewUrl = getIntent().getStringExtra("EXTRA_CHARACTER_PREVIEW");
        externalUrl = getIntent().getStringExtra("EXTRA_CHARACTER_EXTERNAL");

        adManager = new AdManager(this);
        adManager.loadInterstitial();

        heroImage = findViewById(R.id.hero);

        prepareLayout = findViewById(R.id.prepare);
        downloadButton = findViewById(R.id.download);
        downloadText = findViewById(R.id.downloadText);
        downloadLoading = findViewById(R.id.downloadLoading);
        downloadSuccessful = findViewById(R.id.downloadSuccessful);
        loadingPlay = findViewById(R.id.loadingPlay);
        loadingBar = findViewById(R.id.progressBar);
        readyToPlayText = findViewById(R.id.readyToPlay);

        prepareLayout.setVisibility(View.VISIBLE);
        downloadButton.setVisibility(View.GONE);
        downloadSuccessful.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the hero image's space in the layout while the preview
        // loads.
        heroImage.setVisibility(View.INVISIBLE);

        // Using the application context ties the Glide request to the application's lifecycle
        // rather than this activity's. The template drawable shows until the image arrives.
        Glide.with(getApplicationContext())
                .load(previewUrl)
                .placeholder(R.drawable.template)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .listener(new ImageLoadCallback(this, 0))
                .into(heroImage);

        downloadButton.setOnClickListener(new CharacterDetailsClickListener(this, 0));
        readyToPlayText.setOnClickListener(new CharacterDetailsClickListener(this, 1));
        findViewById(R.id.back).setOnClickListener(new CharacterDetailsClickListener(this, 2));
    }

}
