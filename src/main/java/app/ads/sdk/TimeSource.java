package app.ads.sdk;

import com.google.android.exoplayer2.extractor.SeekMap;

/**
 * Implementations report whether they are active, a timestamp, and a sample for a timestamp.
 */
public interface TimeSource {
    boolean isActive();

    SeekMap.SeekPoints getSample(long timestamp);

    long getTimestamp();
}
