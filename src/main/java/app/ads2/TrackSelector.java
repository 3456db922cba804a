package app.ads2;

/**
 * getSelectedFormat returns a TrackGroup and getTrackGroup returns a TrackFormat. Rely on the
 * return types, not the names.
 */
public interface TrackSelector {
    int getCount();

    int getFormatIndex(int index);

    TrackGroup getSelectedFormat();

    TrackFormat getTrackGroup(int index);

    int getTrackType();
}
