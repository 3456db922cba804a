/*
 * Shows wallpapers in a ViewPager with three text tabs above it. Tab clicks go through
 * WallpaperTabClickListener with indexes 0, 1 and 2, and page changes go through
 * PageChangeListener code 1; both are given this activity, whose viewPager and selectTab are
 * public. selectTab restyles the tabs, and the drawer header uses category 4 with the shared ad
 * manager.
 */
package com.ellelix.valsarel.Activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.ads.manager.AdManager;
import app.listener.PageChangeListener;
import listener.WallpaperTabClickListener;
import app.navdrawer.NavDrawerController;
import pager.WallpaperPagerAdapter;

import com.valsarel.freeskins.robuxclothes.R;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityWallpaper extends AppCompatActivity {

    public ViewPager viewPager;
    public AdManager adManager;
    public static final int DEFAULT_VALUE = 0;
    public TextView allTab, favouriteTab, lastTab;

    /**
     * Position 0 highlights the all tab, 1 the favourite tab and 2 the last tab. Each case sets
     * all three tabs, so no record of the previous highlight is needed. Any other value leaves the
     * tabs as they are.
     */
    public final void selectTab(int position) {
        switch (position) {
            case 0:
                allTab.setBackgroundResource(R.drawable.sp_button_tab_selected);
                allTab.setTextColor(getColor(R.color.white));
                favouriteTab.setBackgroundResource(R.drawable.sp_button_tab_unselected);
                favouriteTab.setTextColor(getColor(R.color.color_text_alpha));
                lastTab.setBackgroundResource(R.drawable.sp_button_tab_unselected);
                lastTab.setTextColor(getColor(R.color.color_text_alpha));
                break;
            case 1:
                allTab.setBackgroundResource(R.drawable.sp_button_tab_unselected);
                allTab.setTextColor(getColor(R.color.color_text_alpha));
                favouriteTab.setBackgroundResource(R.drawable.sp_button_tab_selected);
                favouriteTab.setTextColor(getColor(R.color.white));
                lastTab.setBackgroundResource(R.drawable.sp_button_tab_unselected);
                lastTab.setTextColor(getColor(R.color.color_text_alpha));
                break;
            case 2:
                allTab.setBackgroundResource(R.drawable.sp_button_tab_unselected);
                allTab.setTextColor(getColor(R.color.color_text_alpha));
                favouriteTab.setBackgroundResource(R.drawable.sp_button_tab_unselected);
                favouriteTab.setTextColor(getColor(R.color.color_text_alpha));
                lastTab.setBackgroundResource(R.drawable.sp_button_tab_selected);
                lastTab.setTextColor(getColor(R.color.white));
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        adManager = new AdManager(this);
        adManager.loadInterstitial();

        final TextView category = findViewById(R.id.category);
        ImageView drawerButton = findViewById(R.id.drawerButton);

        new NavDrawerController(this, adManager)
                .setupCategoryButtons(drawerButton, category, 4);

        allTab = findViewById(R.id.tab_all);
        favouriteTab = findViewById(R.id.tab_favourite);
        lastTab = findViewById(R.id.tab_last);
        viewPager = findViewById(R.id.viewPager);
        // The pager adapter takes the support fragment manager, so its pages are fragments owned
        // by this activity.
        WallpaperPagerAdapter pagerAdapter = new WallpaperPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new PageChangeListener(this, 1));
        // Page 0 and selectTab(0) are set together so that the first page and the highlighted tab
        // agree when the screen opens.
        viewPager.setCurrentItem(0);

        selectTab(0);
        allTab.setOnClickListener(new WallpaperTabClickListener(this, 0));
        favouriteTab.setOnClickListener(new WallpaperTabClickListener(this, 1));
        lastTab.setOnClickListener(new WallpaperTabClickListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The banner loaded in onResume is destroyed here; no interstitial cleanup happens in this
        // method.
        if (adManager != null) {
            adManager.destroyBanner();
        }
    }

    /**
     * The banner is reloaded on every resume and destroyed in onDestroy. adManager is created in
     * onCreate, so the null check only matters if that fails.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (adManager != null) {
            adManager.loadBanner();
        }
    }
}
