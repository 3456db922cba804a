/*
 * Runs the splash screen against a small local HTTP server and points the app at it through the
 * catalog.url system property. A successful load fills the static Catalog lists and the ad
 * settings in preferences. The splash then starts the next screen after its delay and finishes. An
 * unreachable port brings up the retry view instead, and a catalog with a raised UpdateVersion
 * sends the user to the update screen rather than the main one.
 */
package com.ellelix.valsarel.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.content.ContentEntry;
import app.navigation.PrefsHelper;
import app.navigation.Catalog;

import com.sun.net.httpserver.HttpServer;
import com.valsarel.freeskins.robuxclothes.R;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.CatalogServer;

@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {
    static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // One server on port 8765 serves the whole class, and tests that need a different catalog
        // start their own server on another port.
        server = CatalogServer.start(8765, new File("stubs/server"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
        // Clearing the property keeps later test classes from inheriting the last URL set here.
        System.clearProperty("catalog.url");
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Tries up to 200 rounds at 25 ms each, about five seconds, and the final assert fails the
        // test if the condition is still false.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lets the load finish and the splash delay pass, and returns the screen the splash opens. */
    static Intent leaveSplash(ActivitySplash splash) throws InterruptedException {
        // Each round sleeps for real so the network thread can progress, and advances 100 ms of
        // main-looper time so the splash delay runs out. peek leaves the intent in place for the
        // get that follows.
        for (int i = 0; i < 400 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void loadsCatalogAndSettingsThenOpensMain() throws Exception {
        System.setProperty("catalog.url", "http://127.0.0.1:8765/catalog.json");
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        Intent next = leaveSplash(splash);

        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals("Ninja Outfit", ((ContentEntry) Catalog.mods.get(0)).title);
        assertEquals(4, Catalog.characters.size());
        assertEquals(3, Catalog.sounds.size());
        PrefsHelper prefs = new PrefsHelper(RuntimeEnvironment.getApplication());
        assertEquals("admob", prefs.sharedPreferences.getString("BannerNetwork", "0"));
        assertEquals(2, prefs.sharedPreferences.getInt("AdInterval", 0));
    }

    @Test
    public void failedLoadShowsTryAgainAndReconnectLoadsAgain() throws Exception {
        // Nothing listens on port 8766, so the load fails and the retry view appears.
        System.setProperty("catalog.url", "http://127.0.0.1:8766/catalog.json");
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        View tryAgain = splash.findViewById(R.id.tryAgain);
        waitFor(() -> tryAgain.getVisibility() == View.VISIBLE);

        System.setProperty("catalog.url", "http://127.0.0.1:8765/catalog.json");
        splash.findViewById(R.id.reconnect).performClick();
        // Reconnect hides the retry view right away, before the new load has finished.
        assertEquals(View.GONE, tryAgain.getVisibility());
        assertEquals(ActivityMain.class.getName(), leaveSplash(splash).getComponent().getClassName());
    }

    @Test
    public void announcedUpdateOpensUpdateScreen() throws Exception {
        File folder = Files.createTempDirectory("catalog").toFile();
        String json = new String(Files.readAllBytes(new File("stubs/server/catalog.json").toPath()), "UTF-8");
        // A temporary copy of the catalog with UpdateVersion raised from 6 to 7 is what turns the
        // splash toward the update screen in this test.
        Files.write(new File(folder, "catalog.json").toPath(), json.replace("\"UpdateVersion\": 6", "\"UpdateVersion\": 7").getBytes("UTF-8"));
        // A separate server on port 8767, so the shared one keeps serving the unchanged catalog.
        HttpServer updated = CatalogServer.start(8767, folder);
        try {
            System.setProperty("catalog.url", "http://127.0.0.1:8767/catalog.json");
            ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
            Intent next = leaveSplash(splash);
            assertEquals(ActivityUpdate.class.getName(), next.getComponent().getClassName());

            ActivityUpdate update = Robolectric.buildActivity(ActivityUpdate.class, next).setup().get();
            update.findViewById(R.id.update).performClick();
            // The store intent is read from the application's shadow, where this start is
            // recorded, rather than from the activity's.
            Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertTrue(store.getDataString().startsWith("https://store.example/"));
            // Closing the update screen moves on to the main screen.
            update.findViewById(R.id.close).performClick();
            assertEquals(ActivityMain.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            updated.stop(0);
        }
    }
}
