/*
 * Holds mutable per-stream parse state around one TrackOutput: a state code, two sparse arrays,
 * flags, and byte and time counters. All of it is public for a parser to read and update directly.
 */
package app.ads.sdk;

import android.util.SparseArray;

import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.ParsableNalUnitBitArray;

/**
 * Per-stream parse state. Both sparse arrays start empty and ended starts false.
 */
public final class ParserState {
    public int state;
    public final TrackOutput trackOutput;
    public final SparseArray trackFormats = new SparseArray();
    public final SparseArray tracks = new SparseArray();
    public boolean ended;
    public boolean hasKeyFrame;
    public boolean hasSeekPoint;
    public long byteOffset;
    public long pendingBytes;
    public long timeUs;
    public long firstTimeUs;

    /**
     * Only trackOutput is set from outside. The numeric fields start at zero and the other flags
     * at false.
     */
    public ParserState(TrackOutput trackOutput) {
        this.trackOutput = trackOutput;
        byte[] prefixFlags = new byte[128];
        new ParsableNalUnitBitArray(prefixFlags, 0, 0);
        ended = false;
    }
}
