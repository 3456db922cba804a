package app.ads2;

import android.util.SparseArray;

/**
 * Per-stream parse state. Both sparse arrays start empty and ended starts false.
 */
public final class ParserState {
    public int state;
    public final TrackSink trackOutput;
    public final SparseArray trackFormats = new SparseArray();
    public final SparseArray tracks = new SparseArray();
    public boolean ended;
    public boolean hasKeyFrame;
    public boolean hasSeekPoint;
    public long byteOffset;
    public long pendingBytes;
    public long timeUs;
    public long firstTimeUs;

    public ParserState(TrackSink trackOutput) {
        this.trackOutput = trackOutput;
        byte[] prefixFlags = new byte[128];
        new video.NalBitArray(prefixFlags, 0, 0);
        ended = false;
    }
}
