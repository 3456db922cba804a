package app.ads.sdk;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

/**
 * getSelectedFormat returns a TrackGroup and getTrackGroup returns a Format. Rely on the
 * return types, not the names.
 */
public interface TrackSelector {
    int getCount();

    int getFormatIndex(int index);

    TrackGroup getSelectedFormat();

    Format getTrackGroup(int index);

    int getTrackType();
}
