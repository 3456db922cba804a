package app.navdrawer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsarel.freeskins.robuxclothes.R;

import app.ads3.AdManager;
import collections.ArrayFrozenList;
import collections.ArrayFrozenMap;
import collections.FrozenList;
import collections.FrozenListCursor;
import collections.FrozenMap;
import colors.ColorLookup;
import constants.TagConstants;
import dialogs.LoadingDialog;
import graphics.ColorBlend;
import inject.AppConfig;
import inject.Dependency;
import inject.DependencyHolder;
import inject.EventModel;
import inject.ObjectCompare;
import inject.PresenterHelper;
import inject.SettingsStore;
import inject.UserRepository;
import inject.ValueFactory;
import mapping.EntryCollector;
import media.PeriodKey;
import app.navigation.AnimationEndTask;
import app.navigation.ClickHandler;
import app.navigation.TabClickListener;
import playback.MediaTimeline;
import playback.PlaybackState;
import playback.TimelinePeriod;
import resources.ColorResources;
import styles.ProgressStyle;
import util.TimeUtils;

/**
 * Each constructor fills the same six fields with different kinds of object. The methods cast
 * those fields to the types their own constructor stored, so a method only works on an instance
 * built by the matching constructor. Otherwise the cast throws ClassCastException.
 */
public final class NavDrawerController implements ValueFactory {

    // The fields are shared by the several roles of this class; what they hold depends on the constructor used.
    public final Object activity;
    public Object adManager;
    public Object navDrawerRoot;
    public Object navdrawerClose;
    public Object navdrawerRoot;
    public Object navDrawerShadow;

    /**
     * Dependency role: all six fields hold Dependency objects, and provide() later casts each one
     * to DependencyHolder.
     */
    public NavDrawerController(Dependency applicationDependency, Dependency configDependency,
            Dependency settingsDependency, Dependency eventDependency, Dependency userDependency,
            Dependency storeDependency) {
        this.activity = applicationDependency;
        this.adManager = configDependency;
        this.navDrawerRoot = settingsDependency;
        this.navdrawerClose = eventDependency;
        this.navdrawerRoot = userDependency;
        this.navDrawerShadow = storeDependency;
    }

    /**
     * Drawer role: the activity must already show a layout with these ids. findViewById returns
     * null for a missing id, and the later casts and calls would then fail.
     */
    public NavDrawerController(Activity activity, AdManager adManager) {
        this.activity = activity;
        this.adManager = adManager;

        navdrawerClose = (RelativeLayout) activity.findViewById(R.id.close_drawer);
        navdrawerRoot = (LinearLayout) activity.findViewById(R.id.drawerRoot);
        navDrawerShadow = (LinearLayout) activity.findViewById(R.id.drawerShadow);
        navDrawerRoot = (RelativeLayout) activity.findViewById(R.id.rootView);
    }

    /**
     * Tint-table role: each field holds drawable ids. getTintList matches ids against the arrays
     * in adManager, navdrawerRoot and navDrawerShadow.
     */
    public NavDrawerController() {
        activity = new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha,
                R.drawable.abc_ab_share_pack_mtrl_alpha};
        adManager = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material,
                R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha,
                R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha,
                R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
        navDrawerRoot = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha,
                R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha,
                R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl,
                R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl};
        navdrawerClose = new int[]{R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg,
                R.drawable.abc_menu_hardkey_panel_mtrl_mult};
        navdrawerRoot = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
        navDrawerShadow = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material,
                R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
    }

    /**
     * Timeline role: navDrawerRoot starts as an empty map so addItemTimeline can look up earlier
     * timelines before the first updateItemTimelines call.
     */
    public NavDrawerController(TimelinePeriod period) {
        this.activity = period;
        FrozenListCursor cursor = FrozenList.EMPTY_CURSOR;
        adManager = ArrayFrozenList.EMPTY;
        navDrawerRoot = ArrayFrozenMap.EMPTY;
    }

    /**
     * ColorStateList takes the first state set that matches. Disabled must come before pressed and
     * focused, and EMPTY_STATES must stay last as the catch-all. If EMPTY_STATES moved earlier, it
     * would hide every entry after it.
     */
    public static ColorStateList buildButtonTint(Context context, int baseColor) {
        int[][] states = new int[4][];
        int[] colors = new int[4];
        int highlight = ThemeColors.getThemeColor(context, R.attr.colorControlHighlight);
        int disabled = ThemeColors.getDisabledColor(context, R.attr.colorButtonNormal);
        states[0] = ThemeColors.DISABLED_STATES;
        colors[0] = disabled;
        states[1] = ThemeColors.PRESSED_STATES;
        colors[1] = ColorBlend.composite(highlight, baseColor);
        states[2] = ThemeColors.FOCUSED_STATES;
        colors[2] = ColorBlend.composite(highlight, baseColor);
        states[3] = ThemeColors.EMPTY_STATES;
        colors[3] = baseColor;
        return new ColorStateList(states, colors);
    }

    /**
     * Returns the first queue item that matches the player's current position, checked in queue
     * order. playingItem is only considered when the queue is empty. Returns null when nothing
     * matches.
     */
    public static PeriodKey resolveCurrentItem(PlaybackState player, FrozenList queue, PeriodKey playingItem,
            TimelinePeriod period) {
        MediaTimeline timeline = player.getTimeline();
        int periodIndex = player.getCurrentPeriodIndex();
        Object uid;
        // An empty timeline has no period uid. uid stays null, and matchesItem then fails for
        // every item.
        if (timeline.isEmpty()) {
            uid = null;
        } else {
            uid = timeline.getPeriodUid(periodIndex);
        }
        int nextAdGroupIndex;
        // The next ad group only matters for content playback. It is -1 while an ad plays or when
        // the timeline is empty.
        if (!player.isPlayingAd() && !timeline.isEmpty()) {
            // The player position is in window time, so subtracting positionInWindowUs gives
            // period time. For example, 5,000 ms becomes 5,000,000 µs; with positionInWindowUs of
            // 1,000,000 the lookup uses 4,000,000.
            nextAdGroupIndex = timeline.getPeriod(periodIndex, period, false)
                    .getAdGroupIndexAfter(TimeUtils.msToUs(player.getCurrentPosition()) - period.positionInWindowUs);
        } else {
            nextAdGroupIndex = -1;
        }
        for (int i = 0; i < queue.size(); i++) {
            PeriodKey item = (PeriodKey) queue.get(i);
            if (matchesItem(item, uid, player.isPlayingAd(), player.getAdGroupIndex(), player.getAdIndexInGroup(),
                    nextAdGroupIndex)) {
                return item;
            }
        }
        if (queue.isEmpty() && playingItem != null && matchesItem(playingItem, uid, player.isPlayingAd(),
                player.getAdGroupIndex(), player.getAdIndexInGroup(), nextAdGroupIndex)) {
            return playingItem;
        }
        return null;
    }

    /**
     * Builds the three-layer drawable a rating bar reads by layer id. Each star is used at its
     * native size when possible and otherwise redrawn into a square of the requested dimension.
     */
    public static LayerDrawable createStarLayers(DrawableResolver resolver, Context context, int dimenId) {
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(dimenId);
        Drawable star = resolver.getDrawable(context, R.drawable.abc_star_black_48dp);
        Drawable halfStar = resolver.getDrawable(context, R.drawable.abc_star_half_black_48dp);
        BitmapDrawable background;
        BitmapDrawable progress;
        // A bitmap star that is already the target size is reused as is. The progress layer still
        // gets its own BitmapDrawable so its tile mode does not change the background layer.
        if (star instanceof BitmapDrawable && star.getIntrinsicWidth() == dimensionPixelSize
                && star.getIntrinsicHeight() == dimensionPixelSize) {
            background = (BitmapDrawable) star;
            progress = new BitmapDrawable(background.getBitmap());
        } else {
            // Any other drawable, or a bitmap of the wrong size, is drawn into a square ARGB_8888
            // bitmap. Here background and progress share that one bitmap but are separate
            // drawables.
            Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            star.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            star.draw(canvas);
            background = new BitmapDrawable(bitmap);
            progress = new BitmapDrawable(bitmap);
        }
        // The progress layer repeats horizontally, so one star image fills the width with a row of
        // stars.
        progress.setTileModeX(Shader.TileMode.REPEAT);
        BitmapDrawable secondary;
        if (halfStar instanceof BitmapDrawable && halfStar.getIntrinsicWidth() == dimensionPixelSize
                && halfStar.getIntrinsicHeight() == dimensionPixelSize) {
            secondary = (BitmapDrawable) halfStar;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            halfStar.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
            halfStar.draw(canvas);
            secondary = new BitmapDrawable(bitmap);
        }
        // Layer order sets the drawing order: background first, then secondary progress, then
        // progress on top. The ids set below are how the layers are found, so each id must stay
        // paired with its index.
        LayerDrawable layers = new LayerDrawable(new Drawable[]{background, secondary, progress});
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.secondaryProgress);
        layers.setId(2, android.R.id.progress);
        return layers;
    }

    /**
     * uid may be null (empty timeline); equals then returns false. item.uid itself must not be
     * null.
     */
    public static boolean matchesItem(PeriodKey item, Object uid, boolean playingAd, int adGroupIndex, int adIndex,
            int nextAdGroupIndex) {
        boolean equals = item.uid.equals(uid);
        boolean result = false;
        if (!equals) {
            return false;
        }
        int itemAdGroupIndex = item.adGroupIndex;
        // During an ad, the group and index within the group must both match. During content, the
        // item must be a non-ad item (adGroupIndex -1) with the same next ad group. An ad item
        // never matches content playback, and a content item never matches an ad.
        return playingAd && itemAdGroupIndex == adGroupIndex && item.adIndex == adIndex
                || !playingAd && itemAdGroupIndex == -1 && item.nextAdGroupIndex == nextAdGroupIndex ? true : result;
    }

    public static void applyTintFilter(Drawable drawable, int color, PorterDuff.Mode mode) {
        int[] stateSet = DrawableStateSets.STATE_SET;
        // mutate() gives this drawable its own state, so the filter does not spread to other
        // drawables loaded from the same resource.
        Drawable mutated = drawable.mutate();
        // A null mode falls back to the default tint mode.
        if (mode == null) {
            mode = DrawableManager.DEFAULT_TINT_MODE;
        }
        PorterDuff.Mode defaultMode = DrawableManager.DEFAULT_TINT_MODE;
        PorterDuffColorFilter filter;
        // The filter lookup runs while holding the DrawableManager class lock.
        synchronized (DrawableManager.class) {
            filter = DrawableResolver.getColorFilter(color, mode);
        }
        mutated.setColorFilter(filter);
    }

    /**
     * An item with a null key is skipped. The timeline is used if it still contains the item's
     * uid. Otherwise the timeline stored by the last update is reused. If neither applies, the
     * item is left out.
     */
    public final void addItemTimeline(EntryCollector builder, PeriodKey item, MediaTimeline timeline) {
        if (item == null) {
            return;
        }
        if (timeline.indexOf(item.uid) != -1) {
            builder.put(item, timeline);
        } else {
            MediaTimeline stored = (MediaTimeline) ((FrozenMap) navDrawerRoot).get(item);
            if (stored != null) {
                builder.put(item, stored);
            }
        }
    }

    /**
     * Only valid on an instance from the Dependency constructor. Every field other than
     * navDrawerShadow is resolved here. navDrawerShadow is passed to PresenterHelper as the holder
     * itself, not its value.
     */
    @Override
    public final Object provide() {
        Application application = (Application) ((DependencyHolder) activity).provide();
        AppConfig appConfig = (AppConfig) ((DependencyHolder) adManager).provide();
        SettingsStore settingsStore = (SettingsStore) ((DependencyHolder) navDrawerRoot).provide();
        EventModel eventModel = (EventModel) ((DependencyHolder) navdrawerClose).provide();
        UserRepository userRepository = (UserRepository) ((DependencyHolder) navdrawerRoot).provide();
        DependencyHolder storeHolder = (DependencyHolder) this.navDrawerShadow;
        return new PresenterHelper(application, settingsStore, eventModel, userRepository, storeHolder);
    }

    /**
     * Checks run in a fixed order and the first match wins. Both spinner ids skip the array
     * lookups and get the spinner tint. Returns null when the id has no tint. The array lookups
     * need an instance from the no-argument constructor.
     */
    public final ColorStateList getTintList(Context context, int drawableId) {
        if (drawableId == R.drawable.abc_edit_text_material) {
            return ColorResources.getColorStateList(context, R.color.abc_tint_edittext);
        }
        if (drawableId == R.drawable.abc_switch_track_mtrl_alpha) {
            return ColorResources.getColorStateList(context, R.color.abc_tint_switch_track);
        }
        if (drawableId == R.drawable.abc_switch_thumb_material) {
            int[][] states = new int[3][];
            int[] colors = new int[3];
            ColorStateList list = ThemeColors.getThemeColorList(context, R.attr.colorSwitchThumbNormal);
            // When the theme gives a stateful thumb list, its disabled and default colors are used
            // directly. Otherwise the disabled color is derived from the single thumb color.
            if (list != null && list.isStateful()) {
                states[0] = ThemeColors.DISABLED_STATES;
                colors[0] = list.getColorForState(states[0], 0);
                states[1] = ThemeColors.CHECKED_STATES;
                colors[1] = ThemeColors.getThemeColor(context, R.attr.colorControlActivated);
                states[2] = ThemeColors.EMPTY_STATES;
                colors[2] = list.getDefaultColor();
            } else {
                states[0] = ThemeColors.DISABLED_STATES;
                colors[0] = ThemeColors.getDisabledColor(context, R.attr.colorSwitchThumbNormal);
                states[1] = ThemeColors.CHECKED_STATES;
                colors[1] = ThemeColors.getThemeColor(context, R.attr.colorControlActivated);
                states[2] = ThemeColors.EMPTY_STATES;
                colors[2] = ThemeColors.getThemeColor(context, R.attr.colorSwitchThumbNormal);
            }
            return new ColorStateList(states, colors);
        }
        if (drawableId == R.drawable.abc_btn_default_mtrl_shape) {
            return buildButtonTint(context, ThemeColors.getThemeColor(context, R.attr.colorButtonNormal));
        }
        if (drawableId == R.drawable.abc_btn_borderless_material) {
            // Base color 0 is fully transparent, so the idle borderless button gets no tint of its
            // own.
            return buildButtonTint(context, 0);
        }
        if (drawableId == R.drawable.abc_btn_colored_material) {
            return buildButtonTint(context, ThemeColors.getThemeColor(context, R.attr.colorAccent));
        }
        if (drawableId != R.drawable.abc_spinner_mtrl_am_alpha
                && drawableId != R.drawable.abc_spinner_textfield_background_material) {
            if (arrayContains((int[]) adManager, drawableId)) {
                return ThemeColors.getThemeColorList(context, R.attr.colorControlNormal);
            }
            if (arrayContains((int[]) navdrawerRoot, drawableId)) {
                return ColorResources.getColorStateList(context, R.color.abc_tint_default);
            }
            if (arrayContains((int[]) navDrawerShadow, drawableId)) {
                return ColorResources.getColorStateList(context, R.color.abc_tint_btn_checkable);
            }
            if (drawableId == R.drawable.abc_seekbar_thumb_material) {
                return ColorResources.getColorStateList(context, R.color.abc_tint_seek_thumb);
            }
            return null;
        }
        return ColorResources.getColorStateList(context, R.color.abc_tint_spinner);
    }

    /**
     * Needs an instance from the Activity constructor. Wires the close controls and the nine
     * category tabs, then highlights the tab for i and sets its title.
     */
    public final void setupCategoryButtons(ImageView mApp, TextView txt, int i) {
        Activity activity = (Activity) this.activity;
        Context context = activity;

        // ClickHandler codes 0, 1 and 2 go to the menu icon, the close area and the empty drawer
        // area, in that order.
        mApp.setOnClickListener(new ClickHandler(this, 0));
        ((RelativeLayout) navdrawerClose).setOnClickListener(new ClickHandler(this, 1));
        activity.findViewById(R.id.drawer_empty).setOnClickListener(new ClickHandler(this, 2));

        LinearLayout drawer_mods = activity.findViewById(R.id.btnMods);
        ImageView drawer_mods_icon = activity.findViewById(R.id.ic_mods);
        TextView drawer_mods_txt = activity.findViewById(R.id.txt_mods);

        LinearLayout drawer_maps = activity.findViewById(R.id.btnMaps);
        ImageView drawer_maps_icon = activity.findViewById(R.id.ic_maps);
        TextView drawer_LOVE_txt = activity.findViewById(R.id.txt_maps);

        LinearLayout drawer_sets = activity.findViewById(R.id.btnSets);
        ImageView drawer_sets_icon = activity.findViewById(R.id.ic_sets);
        TextView drawer_sets_txt = activity.findViewById(R.id.txt_sets);

        LinearLayout drawer_wallpapers = activity.findViewById(R.id.btnWallpapers);
        ImageView drawer_wallpapers_icon = activity.findViewById(R.id.ic_wallpapers);
        TextView drawer_wallpapers_txt = activity.findViewById(R.id.txt_wallpapers);

        LinearLayout drawer_characters = activity.findViewById(R.id.btnCharacters);
        ImageView drawer_characters_icon = activity.findViewById(R.id.ic_characters);
        TextView drawer_characters_txt = activity.findViewById(R.id.txt_characters);

        LinearLayout drawer_sounds = activity.findViewById(R.id.btnSounds);
        ImageView drawer_sounds_icon = activity.findViewById(R.id.ic_sounds);
        TextView drawer_sounds_txt = activity.findViewById(R.id.txt_sounds);

        LinearLayout drawer_randomizer = activity.findViewById(R.id.btnRandomizer);
        ImageView drawer_randomizer_icon = activity.findViewById(R.id.ic_randomizer);
        TextView drawer_randomizer_txt = activity.findViewById(R.id.txt_randomizer);

        LinearLayout drawer_guide = activity.findViewById(R.id.btnGuide);
        ImageView drawer_guide_icon = activity.findViewById(R.id.ic_guide);
        TextView drawer_guide_txt = activity.findViewById(R.id.txt_guide);

        LinearLayout drawer_privacy = activity.findViewById(R.id.btnPrivacy);
        ImageView drawer_privacy_icon = activity.findViewById(R.id.ic_privacy);
        TextView drawer_privacy_txt = activity.findViewById(R.id.txt_privacy);

        // Every tab listener gets all nine tabs so it can restyle them together. Its last argument
        // is the tab position from 0 to 8.
        drawer_mods.setOnClickListener(new TabClickListener(this, drawer_mods, drawer_mods_icon, drawer_mods_txt, drawer_maps, drawer_maps_icon, drawer_LOVE_txt, drawer_sets, drawer_sets_icon, drawer_sets_txt, drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, drawer_characters, drawer_characters_icon, drawer_characters_txt, drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, drawer_guide, drawer_guide_icon, drawer_guide_txt, drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, 0));
        drawer_maps.setOnClickListener(new TabClickListener(this, drawer_mods, drawer_mods_icon, drawer_mods_txt, drawer_maps, drawer_maps_icon, drawer_LOVE_txt, drawer_sets, drawer_sets_icon, drawer_sets_txt, drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, drawer_characters, drawer_characters_icon, drawer_characters_txt, drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, drawer_guide, drawer_guide_icon, drawer_guide_txt, drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, 1));
        drawer_sets.setOnClickListener(new TabClickListener(this, drawer_mods, drawer_mods_icon, drawer_mods_txt, drawer_maps, drawer_maps_icon, drawer_LOVE_txt, drawer_sets, drawer_sets_icon, drawer_sets_txt, drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, drawer_characters, drawer_characters_icon, drawer_characters_txt, drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, drawer_guide, drawer_guide_icon, drawer_guide_txt, drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, 2));
        drawer_wallpapers.setOnClickListener(new TabClickListener(this, drawer_mods, drawer_mods_icon, drawer_mods_txt, drawer_maps, drawer_maps_icon, drawer_LOVE_txt, drawer_sets, drawer_sets_icon, drawer_sets_txt, drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, drawer_characters, drawer_characters_icon, drawer_characters_txt, drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, drawer_guide, drawer_guide_icon, drawer_guide_txt, drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, 3));
        drawer_characters.setOnClickListener(new TabClickListener(this, drawer_mods, drawer_mods_icon, drawer_mods_txt, drawer_maps, drawer_maps_icon, drawer_LOVE_txt, drawer_sets, drawer_sets_icon, drawer_sets_txt, drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, drawer_characters, drawer_characters_icon, drawer_characters_txt, drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, drawer_guide, drawer_guide_icon, drawer_guide_txt, drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, 4));
        drawer_sounds.setOnClickListener(new TabClickListener(this, drawer_mods, drawer_mods_icon, drawer_mods_txt, drawer_maps, drawer_maps_icon, drawer_LOVE_txt, drawer_sets, drawer_sets_icon, drawer_sets_txt, drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, drawer_characters, drawer_characters_icon, drawer_characters_txt, drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, drawer_guide, drawer_guide_icon, drawer_guide_txt, drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, 5));
        drawer_randomizer.setOnClickListener(new TabClickListener(this, drawer_mods, drawer_mods_icon, drawer_mods_txt, drawer_maps, drawer_maps_icon, drawer_LOVE_txt, drawer_sets, drawer_sets_icon, drawer_sets_txt, drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, drawer_characters, drawer_characters_icon, drawer_characters_txt, drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, drawer_guide, drawer_guide_icon, drawer_guide_txt, drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, 6));
        drawer_guide.setOnClickListener(new TabClickListener(this, drawer_mods, drawer_mods_icon, drawer_mods_txt, drawer_maps, drawer_maps_icon, drawer_LOVE_txt, drawer_sets, drawer_sets_icon, drawer_sets_txt, drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, drawer_characters, drawer_characters_icon, drawer_characters_txt, drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, drawer_guide, drawer_guide_icon, drawer_guide_txt, drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, 7));
        drawer_privacy.setOnClickListener(new TabClickListener(this, drawer_mods, drawer_mods_icon, drawer_mods_txt, drawer_maps, drawer_maps_icon, drawer_LOVE_txt, drawer_sets, drawer_sets_icon, drawer_sets_txt, drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, drawer_characters, drawer_characters_icon, drawer_characters_txt, drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, drawer_guide, drawer_guide_icon, drawer_guide_txt, drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, 8));

        // i counts from 1 (1 is mods, 9 is privacy), one higher than the listener positions above.
        // Any other value leaves the title and styles unchanged.
        switch (i) {
            case 1:
                txt.setText(context.getString(R.string.mods));
                styleCategoryButton(drawer_mods, drawer_mods_icon, drawer_mods_txt, true);
                styleCategoryButton(drawer_maps, drawer_maps_icon, drawer_LOVE_txt, false);
                styleCategoryButton(drawer_sets, drawer_sets_icon, drawer_sets_txt, false);
                styleCategoryButton(drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, false);
                styleCategoryButton(drawer_characters, drawer_characters_icon, drawer_characters_txt, false);
                styleCategoryButton(drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, false);
                styleCategoryButton(drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, false);
                styleCategoryButton(drawer_guide, drawer_guide_icon, drawer_guide_txt, false);
                styleCategoryButton(drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, false);
                return;
            case 2:
                txt.setText(context.getString(R.string.maps));
                styleCategoryButton(drawer_mods, drawer_mods_icon, drawer_mods_txt, false);
                styleCategoryButton(drawer_maps, drawer_maps_icon, drawer_LOVE_txt, true);
                styleCategoryButton(drawer_sets, drawer_sets_icon, drawer_sets_txt, false);
                styleCategoryButton(drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, false);
                styleCategoryButton(drawer_characters, drawer_characters_icon, drawer_characters_txt, false);
                styleCategoryButton(drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, false);
                styleCategoryButton(drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, false);
                styleCategoryButton(drawer_guide, drawer_guide_icon, drawer_guide_txt, false);
                styleCategoryButton(drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, false);
                return;
            case 3:
                txt.setText(context.getString(R.string.sets));
                styleCategoryButton(drawer_mods, drawer_mods_icon, drawer_mods_txt, false);
                styleCategoryButton(drawer_maps, drawer_maps_icon, drawer_LOVE_txt, false);
                styleCategoryButton(drawer_sets, drawer_sets_icon, drawer_sets_txt, true);
                styleCategoryButton(drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, false);
                styleCategoryButton(drawer_characters, drawer_characters_icon, drawer_characters_txt, false);
                styleCategoryButton(drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, false);
                styleCategoryButton(drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, false);
                styleCategoryButton(drawer_guide, drawer_guide_icon, drawer_guide_txt, false);
                styleCategoryButton(drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, false);
                return;
            case 4:
                txt.setText(context.getString(R.string.wallpapers));
                styleCategoryButton(drawer_mods, drawer_mods_icon, drawer_mods_txt, false);
                styleCategoryButton(drawer_maps, drawer_maps_icon, drawer_LOVE_txt, false);
                styleCategoryButton(drawer_sets, drawer_sets_icon, drawer_sets_txt, false);
                styleCategoryButton(drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, true);
                styleCategoryButton(drawer_characters, drawer_characters_icon, drawer_characters_txt, false);
                styleCategoryButton(drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, false);
                styleCategoryButton(drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, false);
                styleCategoryButton(drawer_guide, drawer_guide_icon, drawer_guide_txt, false);
                styleCategoryButton(drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, false);
                return;
            case 5:
                txt.setText(context.getString(R.string.characters));
                styleCategoryButton(drawer_mods, drawer_mods_icon, drawer_mods_txt, false);
                styleCategoryButton(drawer_maps, drawer_maps_icon, drawer_LOVE_txt, false);
                styleCategoryButton(drawer_sets, drawer_sets_icon, drawer_sets_txt, false);
                styleCategoryButton(drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, false);
                styleCategoryButton(drawer_characters, drawer_characters_icon, drawer_characters_txt, true);
                styleCategoryButton(drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, false);
                styleCategoryButton(drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, false);
                styleCategoryButton(drawer_guide, drawer_guide_icon, drawer_guide_txt, false);
                styleCategoryButton(drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, false);
                return;
            case 6:
                txt.setText(context.getString(R.string.sounds));
                styleCategoryButton(drawer_mods, drawer_mods_icon, drawer_mods_txt, false);
                styleCategoryButton(drawer_maps, drawer_maps_icon, drawer_LOVE_txt, false);
                styleCategoryButton(drawer_sets, drawer_sets_icon, drawer_sets_txt, false);
                styleCategoryButton(drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, false);
                styleCategoryButton(drawer_characters, drawer_characters_icon, drawer_characters_txt, false);
                styleCategoryButton(drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, true);
                styleCategoryButton(drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, false);
                styleCategoryButton(drawer_guide, drawer_guide_icon, drawer_guide_txt, false);
                styleCategoryButton(drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, false);
                return;
            case 7:
                txt.setText(context.getString(R.string.randomizer));
                styleCategoryButton(drawer_mods, drawer_mods_icon, drawer_mods_txt, false);
                styleCategoryButton(drawer_maps, drawer_maps_icon, drawer_LOVE_txt, false);
                styleCategoryButton(drawer_sets, drawer_sets_icon, drawer_sets_txt, false);
                styleCategoryButton(drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, false);
                styleCategoryButton(drawer_characters, drawer_characters_icon, drawer_characters_txt, false);
                styleCategoryButton(drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, false);
                styleCategoryButton(drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, true);
                styleCategoryButton(drawer_guide, drawer_guide_icon, drawer_guide_txt, false);
                styleCategoryButton(drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, false);
                return;
            case 8:
                txt.setText(context.getString(R.string.guide));
                styleCategoryButton(drawer_mods, drawer_mods_icon, drawer_mods_txt, false);
                styleCategoryButton(drawer_maps, drawer_maps_icon, drawer_LOVE_txt, false);
                styleCategoryButton(drawer_sets, drawer_sets_icon, drawer_sets_txt, false);
                styleCategoryButton(drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, false);
                styleCategoryButton(drawer_characters, drawer_characters_icon, drawer_characters_txt, false);
                styleCategoryButton(drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, false);
                styleCategoryButton(drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, false);
                styleCategoryButton(drawer_guide, drawer_guide_icon, drawer_guide_txt, true);
                styleCategoryButton(drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, false);
                return;
            case 9:
                txt.setText(context.getString(R.string.privacy_policy));
                styleCategoryButton(drawer_mods, drawer_mods_icon, drawer_mods_txt, false);
                styleCategoryButton(drawer_maps, drawer_maps_icon, drawer_LOVE_txt, false);
                styleCategoryButton(drawer_sets, drawer_sets_icon, drawer_sets_txt, false);
                styleCategoryButton(drawer_wallpapers, drawer_wallpapers_icon, drawer_wallpapers_txt, false);
                styleCategoryButton(drawer_characters, drawer_characters_icon, drawer_characters_txt, false);
                styleCategoryButton(drawer_sounds, drawer_sounds_icon, drawer_sounds_txt, false);
                styleCategoryButton(drawer_randomizer, drawer_randomizer_icon, drawer_randomizer_txt, false);
                styleCategoryButton(drawer_guide, drawer_guide_icon, drawer_guide_txt, false);
                styleCategoryButton(drawer_privacy, drawer_privacy_icon, drawer_privacy_txt, true);
                return;
            default:
                return;
        }
    }

    /**
     * Open shows a loading overlay on the root view and reveals the drawer. Close removes the
     * overlay and hides the drawer.
     */
    public final void animateDrawer(boolean open) {
        // Any exception from the overlay step is swallowed, so the visibility and animation
        // changes below always run.
        try {
            if (open) {
                Activity activity = (Activity) this.activity;
                int tagId = TagConstants.ID;
                LoadingDialog loadingDialog = new LoadingDialog(activity);
                Object style = loadingDialog.style;
                ((ProgressStyle) style).size = 20;
                ((ProgressStyle) style).type = 2;
                loadingDialog.show((RelativeLayout) this.navDrawerRoot);
            } else {
                RelativeLayout view = (RelativeLayout) this.navDrawerRoot;
                int tagId = TagConstants.ID;
                // findViewWithTag returns null when no child has the tag, so closing with no
                // overlay present does nothing here.
                View mView = view.findViewWithTag("b");
                if (mView != null)
                    view.removeView(mView);
            }
        } catch (Exception e) {
        }

        // Opening makes the shadow visible as well as the drawer. Closing hides only the drawer
        // here.
        if (open) {
            ((LinearLayout) this.navDrawerShadow).setVisibility(View.VISIBLE);
            ((LinearLayout) this.navdrawerRoot).setVisibility(View.VISIBLE);
            ((LinearLayout) this.navdrawerRoot).setAlpha(1.0f);
            ((LinearLayout) this.navdrawerRoot).setAnimation(AnimationUtils.loadAnimation((Activity) this.activity, R.anim.left_down));
            ((RelativeLayout) this.navdrawerClose).setAnimation(AnimationUtils.loadAnimation((Activity) this.activity, R.anim.left_down));
        } else {
            ((LinearLayout) this.navdrawerRoot).setVisibility(View.GONE);
            ((LinearLayout) this.navdrawerRoot).setAlpha(0.1f);
            ((LinearLayout) this.navdrawerRoot).setAnimation(AnimationUtils.loadAnimation((Activity) this.activity, R.anim.left_up));
            ((RelativeLayout) this.navdrawerClose).setAnimation(AnimationUtils.loadAnimation((Activity) this.activity, R.anim.left_up));

            // The task is posted 250 ms after closing starts. The no-argument Handler attaches to
            // the calling thread's Looper, so this method must run on a thread that has one, such
            // as the main thread.
            new Handler().postDelayed(new AnimationEndTask(this, 1), 250);
        }
    }

    /**
     * Selected buttons get the selected background and white icon and text. Unselected ones get
     * the unselected background and color_button. Activity.getColor needs API level 23 or higher.
     */
    public final void styleCategoryButton(LinearLayout btn, ImageView icon, TextView lbl, boolean np) {
        Activity activity = (Activity) this.activity;
        if (np) {
            btn.setBackgroundResource(R.drawable.sp_button_selected);
            Object lock = ColorResources.lock;
            icon.setBackgroundTintList(ColorStateList.valueOf(ColorLookup.getColor(activity, R.color.white)));
            lbl.setTextColor(activity.getColor(R.color.white));
            return;
        }
        btn.setBackgroundResource(R.drawable.sp_button_unselected);
        Object lock = ColorResources.lock;
        icon.setBackgroundTintList(ColorStateList.valueOf(ColorLookup.getColor(activity, R.color.color_button)));
        lbl.setTextColor(activity.getColor(R.color.color_button));
    }

    /**
     * Needs adManager to be a FrozenList and navdrawerRoot, navDrawerShadow and navdrawerClose to
     * hold PeriodKeys. The new map replaces navDrawerRoot whole, so an item with no timeline this
     * time is no longer carried forward.
     */
    public final void updateItemTimelines(MediaTimeline timeline) {
        EntryCollector builder = new EntryCollector(4);
        // With an empty queue, up to three keys are tracked. The equality checks keep a key that
        // appears twice from being added twice.
        if (((FrozenList) adManager).isEmpty()) {
            addItemTimeline(builder, (PeriodKey) navdrawerRoot, timeline);
            if (!ObjectCompare.equal((PeriodKey) navDrawerShadow, (PeriodKey) navdrawerRoot)) {
                addItemTimeline(builder, (PeriodKey) navDrawerShadow, timeline);
            }
            if (!ObjectCompare.equal((PeriodKey) navdrawerClose, (PeriodKey) navdrawerRoot)
                    && !ObjectCompare.equal((PeriodKey) navdrawerClose, (PeriodKey) navDrawerShadow)) {
                addItemTimeline(builder, (PeriodKey) navdrawerClose, timeline);
            }
        } else {
            // With a non-empty queue, every queued item is tracked, plus navdrawerClose when it is
            // not already in the queue.
            for (int i = 0; i < ((FrozenList) adManager).size(); i++) {
                addItemTimeline(builder, (PeriodKey) ((FrozenList) adManager).get(i), timeline);
            }
            if (!((FrozenList) adManager).contains((PeriodKey) navdrawerClose)) {
                addItemTimeline(builder, (PeriodKey) navdrawerClose, timeline);
            }
        }
        navDrawerRoot = builder.build();
    }

    /**
     * Linear scan. An empty array gives false, and a null array throws NullPointerException.
     */
    public static boolean arrayContains(int[] values, int value) {
        for (int item : values) {
            if (item == value) {
                return true;
            }
        }
        return false;
    }
}
