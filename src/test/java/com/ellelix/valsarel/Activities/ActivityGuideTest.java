/*
 * Tests the guide list and its details screen. A one-entry catalog is placed in the static
 * Catalog.guides and its row is clicked. The started intent is then fed into a new
 * ActivityGuideDetails to check the shown text and the back button.
 */
package com.ellelix.valsarel.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.content.ContentEntry;
import app.navigation.Catalog;

import com.valsarel.freeskins.robuxclothes.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ActivityGuideTest {

    static String text(ActivityGuideDetails details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    @Test
    public void guideClickOpensDetailsAndBackReturns() {
        // A local file URI lets the preview image load without a network.
        String preview = new File("stubs/server/img/map1.png").toURI().toString();
        Catalog.guides = new ArrayList(Arrays.asList(new ContentEntry("First steps", preview, "Pick a skin, then play.", "")));
        ActivityGuide guide = Robolectric.buildActivity(ActivityGuide.class).setup().get();
        // Idling lets the list lay out, since findViewHolderForAdapterPosition returns null for
        // rows not yet bound.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        RecyclerView list = guide.findViewById(R.id.recyclerview);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(ActivityGuideDetails.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the started intent, so the details activity is built from it by
        // hand.
        ActivityGuideDetails details = Robolectric.buildActivity(ActivityGuideDetails.class, next).setup().get();
        assertEquals("First steps", text(details, R.id.title));
        // The title appears in two views.
        assertEquals("First steps", text(details, R.id.title_2));
        assertEquals("Pick a skin, then play.", text(details, R.id.description));

        details.findViewById(R.id.back).performClick();
        assertTrue(details.isFinishing());
    }
}
