/*
 * Key that identifies a Resources object paired with an optional theme, with value equality
 * suitable for hash-based maps.
 */
package app.color;

import android.content.res.Resources;

import androidx.core.util.ObjectsCompat;

public final class ResourcesThemeKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public ResourcesThemeKey(final Resources resources, final Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // An exact class match is required, so no subclass instance ever compares equal.
        if (o != null && ResourcesThemeKey.class == o.getClass()) {
            final ResourcesThemeKey resourcesThemeKey = (ResourcesThemeKey)o;
            // Resources must be non-null on this object or equals throws, while the theme may be
            // null on either side.
            return this.resources.equals(resourcesThemeKey.resources) && ObjectsCompat.equals(this.theme, resourcesThemeKey.theme);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal keys always hash alike.
        return ObjectsCompat.hash(this.resources, this.theme);
    }
}
