/*
 * Fetches one JSON document and spreads it over the app: the settings go into the package-named
 * preferences, and the arrays replace the static Catalog lists. fetch reads the text, entries and
 * strings turn arrays into lists, and load reports one outcome through callback on the main
 * thread. callback must be set before load runs, since the method references evaluate it and a
 * null one throws.
 */
package navdrawer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.content.ContentEntry;
import app.navigation.PrefsHelper;
import app.navigation.Catalog;

import com.valsarel.outfitid.BuildConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import model.CharacterItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the catalog and the settings from BuildConfig.JSON_LINK (the system property catalog.url
 * points it elsewhere), fills Catalog and stores the settings in the preferences, then
 * tells the callback on the main thread. load() blocks, so it runs on a worker thread.
 */
public final class DataLoader {
    public final Context context;
    public LoadCallback callback;

    public DataLoader(Context context) {
        this.context = context;
    }

    public final void load() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            // Any network or parse failure, including a missing key, lands in the catch and is
            // reported once.
            JSONObject json = new JSONObject(fetch(System.getProperty("catalog.url", BuildConfig.JSON_LINK)));
            JSONObject settings = json.getJSONObject("settings");
            SharedPreferences.Editor editor = new PrefsHelper(context).editor;
            for (Iterator<String> keys = settings.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = settings.get(key);
                // Whole numbers that fit in an int arrive as Integer and are stored with putInt,
                // so getInt can read them; booleans, decimals and larger numbers are stored as
                // text, for example true as "true".
                if (value instanceof Integer) {
                    editor.putInt(key, (Integer) value);
                } else {
                    editor.putString(key, String.valueOf(value));
                }
            }
            // The settings are stored before the catalog is parsed, so they stay even if a later
            // array is missing.
            editor.apply();
            // The lists are replaced one by one; if a later key fails, the earlier lists keep
            // their new contents and the rest keep their old ones.
            Catalog.mods = entries(json.getJSONArray("mods"));
            Catalog.maps = entries(json.getJSONArray("maps"));
            Catalog.sets = entries(json.getJSONArray("sets"));
            Catalog.news = entries(json.getJSONArray("news"));
            Catalog.popular = entries(json.getJSONArray("popular"));
            Catalog.top = entries(json.getJSONArray("top"));
            Catalog.guides = entries(json.getJSONArray("guides"));
            Catalog.sounds = strings(json.getJSONArray("sounds"));
            Catalog.wallpapers = strings(json.getJSONArray("wallpapers"));
            ArrayList characters = new ArrayList();
            JSONArray array = json.getJSONArray("characters");
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // url is required; a missing external becomes an empty string and a missing locked
                // becomes false.
                characters.add(new CharacterItem(item.getString("url"), item.optString("external"), item.optBoolean("locked")));
            }
            Catalog.characters = characters;
            main.post(callback::onLoaded);
        } catch (IOException | JSONException e) {
            main.post(callback::onLoadFailed);
        }
    }

    public static String fetch(String link) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
        // Allows ten seconds for connecting and for each read, so a stalled server ends in an
        // IOException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // An HTTP error status makes getInputStream throw, which load reports as a failure.
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Decoded as UTF-8 whatever the server declares.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    public static ArrayList entries(JSONArray array) throws JSONException {
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            // title and preview are required; description and externalURL default to empty
            // strings.
            list.add(new ContentEntry(item.getString("title"), item.getString("preview"),
                    item.optString("description"), item.optString("externalURL")));
        }
        return list;
    }

    public static ArrayList<String> strings(JSONArray array) throws JSONException {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }
}
