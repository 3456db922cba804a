package app.ads.sdk;

import com.google.android.exoplayer2.C;

/**
 * Reports no end position and maps every position to zero.
 */
public final class UnknownTimeline extends FixedRange implements PositionSeeker{

  public UnknownTimeline() {
    // Passes Long.MIN_VALUE + 1 and 0 to the fixed range.
    super(C.TIME_UNSET, 0);
  }

  @Override
  public long getDurationUs() {
    return -1;
  }

  @Override
  public long getSeekOffset(long time) {
    return 0;
  }
}
