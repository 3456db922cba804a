/*
 * Immutable key that bundles a color state list and a configuration with the identity hash of a
 * theme.
 */
package app.color;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class ConfigColorKey {
    public final ColorStateList colors;
    public final Configuration config;
    public final int themeHash;

    public ConfigColorKey(final ColorStateList colors, final Configuration config, final Resources.Theme theme) {
        this.colors = colors;
        this.config = config;
        int hashCode;
        // Only the theme's hash is kept, not the theme itself, and a null theme is stored as 0.
        if (theme == null) {
            hashCode = 0;
        }
        else {
            hashCode = theme.hashCode();
        }
        this.themeHash = hashCode;
    }
}
