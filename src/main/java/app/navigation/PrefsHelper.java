/*
 * Opens the package-named preferences file in private mode and takes one editor from it at
 * construction.
 */
package app.navigation;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences: the settings the splash screen loads (ad networks, unit ids, interval),
 * AcceptPolicy and the unlocked characters.
 */
public final class PrefsHelper {
    public final SharedPreferences sharedPreferences;
    public final SharedPreferences.Editor editor;

    public PrefsHelper(Context context) {
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Edits made through this editor take effect only once a caller applies or commits it.
        editor = sharedPreferences.edit();
    }
}
