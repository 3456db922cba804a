package app.ads.sdk;

import com.google.android.exoplayer2.extractor.SeekMap;

/**
 * Implementations report whether they are seekable, a duration, and seek points for a time.
 */
public interface TimeSource {
    boolean isSeekable();

    SeekMap.SeekPoints getSeekPoints(long timeUs);

    long getDurationUs();
}
