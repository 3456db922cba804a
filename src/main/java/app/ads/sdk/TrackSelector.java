package app.ads.sdk;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

/**
 * Tracks selected from one track group: the group, each selected track's format and its index in
 * the group.
 */
public interface TrackSelector {
    int length();

    int getIndexInTrackGroup(int index);

    TrackGroup getTrackGroup();

    Format getFormat(int index);

    int getType();
}
