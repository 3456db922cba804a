/*
 * Tests the navigation drawer on ActivityMain: opening it and the two ways of closing it, the
 * screen each category button starts, and how the current category is marked. Policy acceptance is
 * stored before every test, because without it the screen opens with its consent dialog.
 */
package app.navdrawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.navigation.PrefsHelper;

import com.ellelix.valsarel.Activities.ActivityCharacters;
import com.ellelix.valsarel.Activities.ActivityGuide;
import com.ellelix.valsarel.Activities.ActivityMain;
import com.ellelix.valsarel.Activities.ActivityPrivacy;
import com.ellelix.valsarel.Activities.ActivityRandomizer;
import com.ellelix.valsarel.Activities.ActivitySounds;
import com.ellelix.valsarel.Activities.ActivityWallpaper;
import com.valsarel.freeskins.robuxclothes.R;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NavDrawerControllerTest {

    @Before
    public void acceptPolicy() {
        // Committed synchronously so the activity built next already sees it.
        new PrefsHelper(RuntimeEnvironment.getApplication()).editor.putBoolean("AcceptPolicy", true).commit();
    }

    @Test
    public void menuOpensDrawerAndCloseAreasCloseIt() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        View drawer = main.findViewById(R.id.drawerRoot);
        View shadow = main.findViewById(R.id.drawerShadow);

        main.findViewById(R.id.drawerButton).performClick();
        // Opening shows the drawer and its dimming shadow together.
        assertEquals(View.VISIBLE, drawer.getVisibility());
        assertEquals(View.VISIBLE, shadow.getVisibility());

        main.findViewById(R.id.close_drawer).performClick();
        assertEquals(View.GONE, drawer.getVisibility());
        // The drawer hides at once, but the shadow hides only after 250 ms of looper time.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, shadow.getVisibility());

        main.findViewById(R.id.drawerButton).performClick();
        // Tapping the drawer's empty area closes it as well.
        main.findViewById(R.id.drawer_empty).performClick();
        assertEquals(View.GONE, drawer.getVisibility());
    }

    @Test
    public void eachCategoryOpensItsScreen() {
        // These are parallel arrays: buttons[i] must start screens[i], so both keep the same
        // order.
        int[] buttons = {R.id.btnMods, R.id.btnMaps, R.id.btnSets, R.id.btnWallpapers, R.id.btnCharacters,
                R.id.btnSounds, R.id.btnRandomizer, R.id.btnGuide, R.id.btnPrivacy};
        Class[] screens = {ActivityMain.class, ActivityMain.class, ActivityMain.class, ActivityWallpaper.class,
                ActivityCharacters.class, ActivitySounds.class, ActivityRandomizer.class, ActivityGuide.class,
                ActivityPrivacy.class};
        for (int i = 0; i < buttons.length; i++) {
            // A fresh activity is built for each button, because each click finishes the activity
            // it was made on.
            ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
            main.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The first three buttons reopen ActivityMain with EXTRA_FRAGMENT_MAN set to i + 1: 1
            // mods, 2 maps, 3 sets.
            if (i < 3) {
                assertEquals(i + 1, next.getIntExtra("EXTRA_FRAGMENT_MAN", 0));
            }
            assertTrue(main.isFinishing());
        }
    }

    @Test
    public void currentCategoryIsHighlightedWithItsTitle() {
        // Category 2 is maps, so the title and the highlight must both point at maps.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityMain.class).putExtra("EXTRA_FRAGMENT_MAN", 2);
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, intent).setup().get();
        assertEquals(main.getString(R.string.maps), ((TextView) main.findViewById(R.id.category)).getText().toString());
        assertEquals(main.getColor(R.color.white), ((TextView) main.findViewById(R.id.txt_maps)).getCurrentTextColor());
        // The current category's label turns white while the others keep color_button; mods is
        // checked as one of the others.
        assertEquals(main.getColor(R.color.color_button), ((TextView) main.findViewById(R.id.txt_mods)).getCurrentTextColor());
    }
}
