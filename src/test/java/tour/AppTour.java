/*
 * Walks the app under Robolectric against a local HTTP server on port 8765 that serves
 * stubs/server, whose address goes into the catalog.url property before the splash is built. Each
 * step either clicks and idles the main looper (click, open) or waits for one activity to start
 * another and builds that one (follow). show prints each screen's shown texts and saves a PNG,
 * numbering screens through the shared count field. The walk stops early when a drawer category
 * opens nothing.
 */
package tour;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellelix.valsarel.Activities.ActivitySplash;
import com.sun.net.httpserver.HttpServer;
import com.valsarel.freeskins.robuxclothes.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.CatalogServer;

/**
 * The README's start command: starts the stand-in catalog server, launches ActivitySplash as the
 * launcher would and follows the app as a user would, printing each screen's visible texts and
 * writing a screenshot of each to target/tour/. Not part of the test run (see pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppTour {
    /**
     * Screens shown so far; show increments it before use, so the first screen prints as "Screen
     * 1" and its file name starts with "01-".
     */
    int count;

    @Test
    public void tour() throws Exception {
        // The port must match the one in catalog.url, and the finally block stops the server even
        // when a step throws.
        HttpServer server = CatalogServer.start(8765, new File("stubs/server"));
        try {
            System.setProperty("catalog.url", "http://127.0.0.1:8765/catalog.json");
            Activity splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
            show("splash", splash);
            Activity main = follow(splash);
            // The consent dialog is optional: it is shown and accepted only when it is the latest
            // dialog and is still showing.
            Dialog consent = ShadowDialog.getLatestDialog();
            if (consent != null && consent.isShowing()) {
                show("privacy consent", consent.getWindow().getDecorView(), consent.getWindow().getDecorView());
                consent.findViewById(R.id.acceptPrivacy).performClick();
            }
            show("main", main);
            click(main, R.id.tab_favourite);
            show("main, favourite tab", main);
            click(main, R.id.tab_all);
            ((EditText) main.findViewById(R.id.editText)).setText("o");
            show("main, search", main);
            ((EditText) main.findViewById(R.id.editText)).setText("");
            // Only the list the pager currently shows is taken, because firstList skips views that
            // are not shown.
            RecyclerView list = firstList(main.findViewById(R.id.viewPager));
            if (list != null && list.getChildCount() > 0) {
                open(list.getChildAt(0));
                Activity details = follow(main);
                if (details != null) {
                    show("details", details);
                }
            }
            int[] categories = {R.id.btnWallpapers, R.id.btnCharacters, R.id.btnSounds, R.id.btnRandomizer,
                    R.id.btnGuide, R.id.btnPrivacy, R.id.btnMaps};
            Activity current = main;
            // The drawer is opened once here only to capture it; the loop opens it again before
            // each category.
            click(current, R.id.drawerButton);
            show("drawer", current);
            for (int id : categories) {
                // After the first pass current is the category screen, so that screen needs its
                // own drawerButton and category buttons, or findViewById returns null and click
                // throws.
                click(current, R.id.drawerButton);
                click(current, id);
                Activity next = follow(current);
                if (next == null) {
                    break;
                }
                current = next;
                show(((TextView) current.findViewById(R.id.category)).getText().toString(), current);
                RecyclerView items = firstList(current.getWindow().getDecorView());
                // The first row is opened in every category except the sounds one.
                if (items != null && items.getChildCount() > 0 && id != R.id.btnSounds) {
                    open(items.getChildAt(0));
                    Activity item = follow(current);
                    if (item != null) {
                        show("item of " + ((TextView) current.findViewById(R.id.category)).getText(), item);
                    }
                }
            }
        } finally {
            server.stop(0);
        }
    }

    /** Lets pending work run, then starts the screen the activity opened, if any. */
    static Activity follow(Activity from) throws Exception {
        Intent next = null;
        // Up to 300 rounds, each sleeping 10 ms of real time so background threads can progress
        // and then idling the main looper by 100 ms: about 3 s of waiting and 30 s of looper time
        // before giving up.
        for (int i = 0; i < 300 && next == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = shadowOf(from).getNextStartedActivity();
        }
        // An intent with no explicit component, such as one for a browser, gives null just as no
        // intent does.
        if (next == null || next.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling 300 ms lets work posted by the click, such as handlers and animations, run before
        // the next step.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    /** Clicks a list row where a user would: its download button where it has one. */
    static void open(View row) {
        View button = row.findViewById(R.id.download);
        if (button == null) {
            button = row.findViewById(R.id.download_skin);
        }
        (button != null ? button : row).performClick();
    }

    /**
     * Searches depth-first in child order; the first shown RecyclerView wins, and null comes back
     * when the tree has none.
     */
    static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    void show(String name, Activity activity) throws Exception {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        View decor = activity.getWindow().getDecorView();
        // Texts come from the decor view and the image from its root view; the caption gets the
        // class name, so "splash" becomes "splash (ActivitySplash)".
        show(name + " (" + activity.getClass().getSimpleName() + ")", decor, decor.getRootView());
    }

    void show(String name, View root, View drawn) throws Exception {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== Screen " + (++count) + ": " + name);
        System.out.println("   " + String.join(" | ", texts));
        File dir = new File("target/tour");
        dir.mkdirs();
        // createBitmap throws on a zero width or height, so a view that was never laid out still
        // yields a 1x1 image.
        int width = Math.max(drawn.getWidth(), 1);
        int height = Math.max(drawn.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawn.draw(new Canvas(bitmap));
        // Runs of other characters become one dash: screen 1, "splash (ActivitySplash)", is saved
        // as 01-splash-ActivitySplash-.png.
        File png = new File(dir, String.format("%02d-%s.png", count, name.replaceAll("[^A-Za-z0-9]+", "-")));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + png.getPath());
    }

    static void collect(View view, List<String> texts) {
        // A view that is not shown hides its whole subtree, so texts on hidden pages and panels
        // are left out.
        if (!view.isShown()) {
            return;
        }
        // Texts are gathered parent first and empty ones skipped; an EditText counts, so a search
        // query is listed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
