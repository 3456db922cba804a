/*
 * Immutable value object that pairs a provider request with flags, a position and a string key,
 * and exposes them as a ResourceEntry.
 */
package app.color;

import app.navdrawer.ProviderRequest;

public final class ColorDescriptor implements ResourceEntry {
    public final ProviderRequest source;
    public final int flags;
    public final int position;
    public final String key;

    public ColorDescriptor(final ProviderRequest source, final int flags, final int position, final String key) {
        super();
        this.source = source;
        this.flags = flags;
        this.position = position;
        this.key = key;
    }
}
