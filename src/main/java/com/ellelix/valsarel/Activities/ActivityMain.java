/*
 * Home screen. It initialises the ads SDK, requests the in-app review flow and shows a privacy
 * dialog until the AcceptPolicy preference is true. It then builds a three-tab ViewPager of skins
 * with a search result list that starts hidden. The category from the launching Intent drives both
 * the drawer and SkinPagerAdapter. Ads wait for consent: the interstitial loads in onCreate only
 * when the policy is already accepted, and onResume and onDestroy touch the banner only under the
 * same check. selectTab restyles the three tab buttons so that one of them looks selected.
 */
package com.ellelix.valsarel.Activities;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.skins.CallbackHolder;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.valsarel.freeskins.robuxclothes.R;

import app.adapter.SearchResultAdapter;

import failure.FailureListener;

import pager.SkinPagerAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.navigation.PrefsHelper;

import java.util.Objects;

import app.ads.sdk.AdsUtil;

import app.navdrawer.NavDrawerController;
import app.navdrawer.SearchTextWatcher;

import app.listener.EditorActionListener;
import app.listener.MainClickListener;
import app.listener.PageChangeListener;
import app.listener.PolicyClickListener;
import app.listener.UpdateCompleteListener;

import app.ads.manager.AdManager;

public class ActivityMain extends AppCompatActivity {

    public final static int DEFAULT_INDEX = 0;
    public PrefsHelper settings;
    public AdManager adManager;
    public TextView tabAll, tabFavourite, tabLast;
    public RecyclerView searchResults;
    public ViewPager viewPager;
    public SearchResultAdapter searchAdapter;
    public EditText searchField;
    public ImageView clearSearch;
    /**
     * Category read from the Intent and passed to both the drawer setup and SkinPagerAdapter.
     */
    public int category;

    /**
     * Gives exactly one tab the selected background and white text and the other two the
     * unselected background and color_text_alpha. Tab 0 is tabAll, 1 is tabFavourite and 2 is
     * tabLast. Any other value matches no case and leaves the tabs unchanged.
     */
    public final void selectTab(int tab) {
        switch (tab){
            case 1: {
                tabAll.setBackgroundResource(R.drawable.sp_button_tab_unselected);
                tabAll.setTextColor(getColor(R.color.color_text_alpha));
                tabFavourite.setBackgroundResource(R.drawable.sp_button_tab_selected);
                tabFavourite.setTextColor(getColor(R.color.white));
                tabLast.setBackgroundResource(R.drawable.sp_button_tab_unselected);
                tabLast.setTextColor(getColor(R.color.color_text_alpha));
                break;
            }
            case 2: {
                tabAll.setBackgroundResource(R.drawable.sp_button_tab_unselected);
                tabAll.setTextColor(getColor(R.color.color_text_alpha));
                tabFavourite.setBackgroundResource(R.drawable.sp_button_tab_unselected);
                tabFavourite.setTextColor(getColor(R.color.color_text_alpha));
                tabLast.setBackgroundResource(R.drawable.sp_button_tab_selected);
                tabLast.setTextColor(getColor(R.color.white));
                break;
            }
            case 0: {
                tabAll.setBackgroundResource(R.drawable.sp_button_tab_selected);
                tabAll.setTextColor(getColor(R.color.white));
                tabFavourite.setBackgroundResource(R.drawable.sp_button_tab_unselected);
                tabFavourite.setTextColor(getColor(R.color.color_text_alpha));
                tabLast.setBackgroundResource(R.drawable.sp_button_tab_unselected);
                tabLast.setTextColor(getColor(R.color.color_text_alpha));
                break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // An Exception from ad initialisation is ignored, so onCreate carries on and the screen
        // still opens.
        try {
            AdsUtil.initAds(getApplicationContext());
        } catch (Exception ignored) {}

        // Requests the in-app review flow through the Play Store service. Without the Play Store
        // the request fails at once, and the failure reaches the listeners added below.
        ReviewManager manager = ReviewManagerFactory.create(getApplicationContext());
        Task request = manager.requestReviewFlow();
        request.addOnCompleteListener(new UpdateCompleteListener(this, manager))
                .addOnFailureListener(new FailureListener(22));

        Context appContext = getApplicationContext();
        settings = new PrefsHelper(appContext);

        // Without the extra, category is 1; the same value goes to the drawer and the pager.
        category = getIntent().getIntExtra("EXTRA_FRAGMENT_MAN", DEFAULT_INDEX+1);

        adManager = new AdManager(this);

        // A missing AcceptPolicy key reads as false, so on the first run the dialog is built
        // unless consent has been stored.
        if (!settings.sharedPreferences.getBoolean("AcceptPolicy", false))
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.popAlert);
            final View view = this.getLayoutInflater().inflate(R.layout.dialog_privacy, null);
            builder.setView(view);
            // Not cancelable: the back key and taps outside the dialog do not dismiss it.
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            View btnAccept = view.findViewById(R.id.acceptPrivacy);
            View btnPrivacy = view.findViewById(R.id.ourPrivacy);
            View btnExit = view.findViewById(R.id.exit);
            // Accept and exit share PolicyClickListener with codes 0 and 1. The privacy link uses
            // MainClickListener code 4, the same class that handles the tabs with 0 to 2 and the
            // clear-search button with 3.
            btnAccept.setOnClickListener(new PolicyClickListener(this, dialog, 0));
            btnPrivacy.setOnClickListener(new MainClickListener(this, 4));
            btnExit.setOnClickListener(new PolicyClickListener(this, dialog, 1));
            // Skipped while the activity is finishing, because its window may no longer be able to
            // host a dialog.
            if (!this.isFinishing())
            {
                dialog.show();

                Window window = dialog.getWindow();
                // The window is read after show(); requireNonNull throws if it is absent. The
                // transparent background leaves the dialog_privacy layout to draw its own
                // backdrop.
                Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        } else
        {
            // The interstitial is loaded here only when consent was already stored before this
            // screen opened.
            adManager.loadInterstitial();
        }

        final TextView titleView = findViewById(R.id.category);
        ImageView menuBtn = findViewById(R.id.drawerButton);
        NavDrawerController navDrawerController = new NavDrawerController(this, adManager);
        navDrawerController.setupCategoryButtons(menuBtn, titleView, category);

        tabAll = findViewById(R.id.tab_all);
        tabFavourite = findViewById(R.id.tab_favourite);
        tabLast = findViewById(R.id.tab_last);

        viewPager = findViewById(R.id.viewPager);
        // The pager receives the same AdManager instance as the drawer, along with the category.
        SkinPagerAdapter adapter = new SkinPagerAdapter(getSupportFragmentManager(), adManager, category);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(ActivityMain.this, 0));

        searchField = findViewById(R.id.editText);
        clearSearch = findViewById(R.id.clear_search);

        searchResults = findViewById(R.id.recyclerview_search);
        // The search list starts GONE, so the pager is what shows first.
        searchResults.setVisibility(View.GONE);
        searchResults.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // This one-column grid overrides the linear manager set on the line above.
        searchResults.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        searchResults.setItemAnimator(new DefaultItemAnimator());
        searchAdapter = new SearchResultAdapter();
        searchResults.setAdapter(searchAdapter);

        searchAdapter.callback = new CallbackHolder(this, 15);

        clearSearch.setOnClickListener(new MainClickListener(this, 3));
        searchField.addTextChangedListener(new SearchTextWatcher(this, 2));
        searchField.setOnEditorActionListener(new EditorActionListener(this));

        // Page 0 and the tab 0 style are set together, so the page and the highlighted tab agree
        // at start.
        viewPager.setCurrentItem(DEFAULT_INDEX);
        selectTab(DEFAULT_INDEX);

        tabAll.setOnClickListener(new MainClickListener(this, 0));
        tabFavourite.setOnClickListener(new MainClickListener(this, 1));
        tabLast.setOnClickListener(new MainClickListener(this, 2));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Reads the preference again instead of caching it, so consent given while this screen is
        // open also counts here and in onResume.
        if (settings.sharedPreferences.getBoolean("AcceptPolicy", false)) {
            if (adManager != null) adManager.destroyBanner();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Before consent no banner is requested; the first resume after acceptance is the first to
        // load one.
        if (settings.sharedPreferences.getBoolean("AcceptPolicy", false)) {
            if (adManager != null) adManager.loadBanner();
        }
    }

}
