/*
 * Shows the details of one mods, maps or sets entry that arrives through Intent extras, and lets
 * the user mark it as a favourite, download it, play it or open a related entry. onCreate copies
 * the extras into fields and opens the ContentDatabaseHelper that matches type. It then uses
 * isFavourite to pick the favourite icon and getPreviewFileName to choose between the download
 * button and the success view. The public fields are the state shared with
 * MainDetailsClickListener and the related-item listeners, each of which is given this activity.
 * openDetails starts another details screen with the same set of extras.
 */
package com.ellelix.valsarel.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SkinListAdapter;
import app.ads.manager.AdManager;
import app.content.db.ContentDatabaseHelper;
import app.listener.MainDetailsClickListener;
import listener.RelatedItemListener;
import listener.RelatedMapListener;
import app.navigation.Catalog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valsarel.freeskins.robuxclothes.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.util.FileUtils;

import androidx.appcompat.app.AppCompatActivity;

import app.content.ContentEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;

public class ActivityMainDetails extends AppCompatActivity {

    public TextView readyToPlayText;

    public AdManager adManager;
    public AVLoadingIndicatorView downloadLoading;
    public RelativeLayout loadingPlayView;
    // content kind: 1 = mods, 2 = maps, 3 = sets
    public int type;
    public String description;
    public ProgressBar progressBar;
    public static final int DEFAULT_VALUE = 0;
    public ImageView favouriteIcon;
    public RelativeLayout downloadSuccessfulView;
    public LinearLayout downloadButton;
    public TextView downloadText;
    public String preview;
    public String title;
    /**
     * Replaced in onCreate by the EXTRA_EXTERNAL_URL extra, which is null when absent; onCreate
     * tests it with TextUtils.isEmpty, so null and "" both mean no external link.
     */
    public String externalUrl = "";
    /**
     * Raw list of ContentEntry rows from the database that matches type; onCreate fills it and
     * isFavourite reloads it on every call.
     */
    public ArrayList items = new ArrayList();

    /**
     * onCreate creates only the helper that matches type and leaves the other two null, so
     * isFavourite depends on type keeping its onCreate value.
     */
    public ContentDatabaseHelper modsSource, mapsSource, setsSource;

    /**
     * Called on the current details screen to open another one. With an AdManager present, the
     * view and intent go to showInterstitialOrNavigate; without one, the new screen is started
     * directly and the caller is finished.
     */
    public static void openDetails(ActivityMainDetails mainDetails, View view, int type, String title, String preview, String description, String externalUrl, int position) {
        Intent intent = new Intent(mainDetails.getApplicationContext(), ActivityMainDetails.class);
        // These keys must match the names onCreate reads back; type travels under EXTRA_INDEX and
        // defaults there to 1.
        intent.putExtra("EXTRA_INDEX", type);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra("EXTRA_PREVIEW", preview);
        intent.putExtra("EXTRA_EXTERNAL_URL", externalUrl);
        intent.putExtra("EXTRA_POSITION", position);
        intent.putExtra("EXTRA_DESCRIPTION", description);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (mainDetails.adManager != null) {
            mainDetails.adManager.showInterstitialOrNavigate(view, intent, true);
        } else {
            mainDetails.startActivity(intent);
            mainDetails.finish();
        }
    }

    /**
     * Builds the local file name that onCreate looks for: the category string, an underscore, the
     * title in lower case in the default locale, then .png. For example, type 2 with title
     * "Castle" gives the R.string.maps text followed by _castle.png. Any type outside 1..3 returns
     * "", and title must be non-null for types 1..3.
     */
    public final String getPreviewFileName() {
        String type = "";
        switch (this.type) {
            case 1:
                type = getString(R.string.mods);
                break;
            case 2:
                type = getString(R.string.maps);
                break;
            case 3:
                type = getString(R.string.sets);
                break;
            default:
                return "";
        }

        return type + "_" + title.toLowerCase() + ".png";
    }

    /**
     * Reloads items from the helper for type and reports true when any row's key equals title +
     * preview + description joined with no separator. The loop does not stop at the first match,
     * so duplicate rows give the same answer. For a type outside 1..3, items keeps its previous
     * contents.
     */
    public final boolean isFavourite(String title, String preview, String description) {
        boolean favourite = false;


        switch (type) {
            case 1:
                items = modsSource.getMods();
                break;
            case 2:
                items = mapsSource.getMaps();
                break;
            case 3:
                items = setsSource.getSets();
                break;
        }

        for (int j = 0; j < items.size(); j++) {
            // For example, title "A", preview "b.png" and description "c" give the key "Ab.pngc".
            String key = title + preview + description;

            if (((ContentEntry) items.get(j)).key.equals(key)) {
                favourite = true;
            }
        }
        return favourite;
    }

    @Override

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_details);

        // Interstitial, banner and native ads are all requested before any view is looked up.
        adManager = new AdManager(this);
        adManager.loadInterstitial();
        adManager.loadBanner();
        adManager.loadNative();

        getIntent().getIntExtra("EXTRA_POSITION", DEFAULT_VALUE);
        // A missing EXTRA_INDEX falls back to 1, the mods category.
        type = getIntent().getIntExtra("EXTRA_INDEX", 1);
        title = getIntent().getStringExtra("EXTRA_TITLE");
        preview = getIntent().getStringExtra("EXTRA_PREVIEW");
        description = getIntent().getStringExtra("EXTRA_DESCRIPTION");
        externalUrl = getIntent().getStringExtra("EXTRA_EXTERNAL_URL");

        // Only the helper for this type is built, and the number passed to ContentDatabaseHelper
        // differs from type: mods use 1, maps use 0, sets use 2.
        switch (type) {
            case 1:
                modsSource = new ContentDatabaseHelper(getApplicationContext(), 1);
                items = modsSource.getMods();
                break;
            case 2:
                mapsSource = new ContentDatabaseHelper(getApplicationContext(), 0);
                items = mapsSource.getMaps();
                break;
            case 3:
                setsSource = new ContentDatabaseHelper(getApplicationContext(), 2);
                items = setsSource.getSets();
                break;
        }

        TextView titleText = findViewById(R.id.title);
        ImageView previewImage = findViewById(R.id.preview);
        favouriteIcon = findViewById(R.id.favourite);
        TextView descriptionText = findViewById(R.id.description);
        downloadButton = findViewById(R.id.download);
        downloadText = findViewById(R.id.downloadText);
        downloadLoading = findViewById(R.id.downloadLoading);
        downloadSuccessfulView = findViewById(R.id.downloadSuccessful);
        loadingPlayView = findViewById(R.id.loadingPlay);
        progressBar = findViewById(R.id.progressBar);
        readyToPlayText = findViewById(R.id.readyToPlay);

        titleText.setText(title);
        descriptionText.setText(description);
        // Glide shows place_holder until the preview URL loads, and DiskCacheStrategy.ALL keeps
        // both the source and the resized image on disk.
        Glide.with(getApplicationContext()).load(preview).placeholder(R.drawable.place_holder).diskCacheStrategy(DiskCacheStrategy.ALL).into(previewImage);

        // This must come after the helper switch above, because isFavourite reads through the
        // helper created there.
        if (isFavourite(title, preview, description)) {
            favouriteIcon.setImageResource(R.drawable.ic_favorite);
        } else {
            favouriteIcon.setImageResource(R.drawable.ic_favorite_border);
        }

        // Listener codes on this screen are 3 for the favourite icon, 0 for the download button, 1
        // for the ready-to-play text and 2 for back.
        favouriteIcon.setOnClickListener(new MainDetailsClickListener(this, 3));


        RecyclerView relatedList = findViewById(R.id.recyclerview);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        relatedList.setLayoutManager(layoutManager);

        // This horizontal manager replaces the vertical one set just above, so the related list
        // scrolls sideways.
        layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        relatedList.setLayoutManager(layoutManager);
        relatedList.setItemAnimator(new DefaultItemAnimator());

        // In each branch, the shared Catalog list is shuffled in place, so other readers of that
        // static list see the new order too. The SkinListAdapter is then wrapped in a 1500 ms
        // fade-in with a mild overshoot. setFirstOnly(false) replays the fade each time a row is
        // bound, not just the first time.
        SkinListAdapter adapter = null;
        switch (type) {
            case 2:
                ArrayList maps = Catalog.maps;
                Collections.shuffle(maps);

                adapter = new SkinListAdapter(getApplicationContext(), maps, type, true, title);
                AnimationAdapter alphaAdapter_map = new AlphaInAnimationAdapter(adapter);
                alphaAdapter_map.setDuration(1500);
                alphaAdapter_map.setInterpolator(new OvershootInterpolator(.5f));
                alphaAdapter_map.setFirstOnly(false);

                relatedList.setAdapter(alphaAdapter_map);

                // Maps use RelatedMapListener, while mods and sets share RelatedItemListener, with
                // codes 0 and 1 respectively.
                adapter.callback = new RelatedMapListener(this);
                break;

            case 3:
                ArrayList sets = Catalog.sets;

                Collections.shuffle(sets);

                adapter = new SkinListAdapter(getApplicationContext(), sets, type, true, title);
                AnimationAdapter alphaAdapter_set = new AlphaInAnimationAdapter(adapter);
                alphaAdapter_set.setDuration(1500);
                alphaAdapter_set.setInterpolator(new OvershootInterpolator(.5f));
                alphaAdapter_set.setFirstOnly(false);

                relatedList.setAdapter(alphaAdapter_set);

                adapter.callback = new RelatedItemListener(this, 1);
                break;

            case 1:
                ArrayList mods = Catalog.mods;
                Collections.shuffle(mods);

                adapter = new SkinListAdapter(getApplicationContext(), mods, type, true, title);
                AnimationAdapter alphaAdapter_mod = new AlphaInAnimationAdapter(adapter);
                alphaAdapter_mod.setDuration(1500);
                alphaAdapter_mod.setInterpolator(new OvershootInterpolator(.5f));
                alphaAdapter_mod.setFirstOnly(false);

                relatedList.setAdapter(alphaAdapter_mod);

                adapter.callback = new RelatedItemListener(this, 0);
                break;
        }

        // Download state is set only when there is no external link; with a link, the button and
        // the success view keep the visibility the layout gives them.
        if (TextUtils.isEmpty(externalUrl)) {

            File file = FileUtils.getFile(getApplicationContext(), getPreviewFileName());

            // A file already saved under getPreviewFileName hides the download button and shows
            // the success view instead.
            if (file.exists()) {
                downloadButton.setVisibility(View.GONE);
                downloadSuccessfulView.setVisibility(View.VISIBLE);
            } else {
                downloadButton.setVisibility(View.VISIBLE);
                downloadSuccessfulView.setVisibility(View.GONE);
            }
        }

        // The play-loading view always starts hidden, whatever the download state is.
        loadingPlayView.setVisibility(View.GONE);
        downloadButton.setOnClickListener(new MainDetailsClickListener(this, 0));

        readyToPlayText.setOnClickListener(new MainDetailsClickListener(this, 1));

        findViewById(R.id.back).setOnClickListener(new MainDetailsClickListener(this, 2));

    }
}
