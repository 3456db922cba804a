/*
 * Holds an immutable copy of track groups with value equality. Two arrays are equal when their
 * lengths and group lists match, and the hash is computed once and then cached.
 */
package app.ads.sdk;

public final class TrackGroupArray {
    public static final TrackGroupArray EMPTY = new TrackGroupArray(new TrackGroup[0]);

    static {
        Integer.toString(0, 36);
    }

    public final int length;
    public final ItemList trackGroups;
    public int hashCodeCache;

    public TrackGroupArray(TrackGroup... groups) {
        this.trackGroups = ItemLists.copyOf(groups);
        this.length = groups.length;
        for (int i = 0; i < this.trackGroups.size; i++) {
            // Every pair is compared, so the check is quadratic; a duplicate is reported through
            // ErrorReporter, but construction still completes.
            for (int j = i + 1; j < this.trackGroups.size; j++) {
                if (((TrackGroup) this.trackGroups.get(i)).equals(this.trackGroups.get(j))) {
                    ErrorReporter.report(new IllegalArgumentException("Multiple identical TrackGroups added to one TrackGroupArray."), "");
                }
            }
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackGroupArray.class != obj.getClass()) {
            return false;
        }
        TrackGroupArray trackGroupArray = (TrackGroupArray) obj;
        return this.length == trackGroupArray.length && this.trackGroups.equals(trackGroupArray.trackGroups);
    }

    public final TrackGroup get(int index) {
        return (TrackGroup) this.trackGroups.get(index);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Zero marks an uncomputed hash, so a list whose hash is itself zero is rehashed on every
        // call.
        if (this.hashCodeCache == 0) {
            this.hashCodeCache = this.trackGroups.hashCode();
        }
        return this.hashCodeCache;
    }
}
