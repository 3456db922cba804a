/*
 * Holds a table of media chunks in parallel arrays (byte offset, size, duration and start time per
 * chunk) and answers seek and duration queries for it. The constructor derives the end time once
 * from the last chunk. getSeekPoints uses a floor search over the start times to pick a chunk, and
 * can pair it with the next chunk.
 */
package app.ads.sdk;

import helpers.Helpers;

import java.util.Arrays;

public final class ChunkIndex implements TimeSource {
   public final int length;
   public final long[] offsets;
   public final int[] sizes;
   public final long[] durationsUs;
   public final long[] timesUs;
   public final long endTimeUs;

   /**
    * The arrays are kept as given, not copied, and length comes from sizes alone. With a last
    * start of 4000000 and a last duration of 1000000, endTimeUs is 5000000. An empty table gives
    * 0.
    */
   public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
      this.sizes = sizes;
      this.offsets = offsets;
      this.durationsUs = durationsUs;
      this.timesUs = timesUs;
      int last = sizes.length;
      this.length = last;
      if (this.length > 0) {
         last += -1;
         this.endTimeUs = durationsUs[last] + timesUs[last];
      } else {
         this.endTimeUs = 0L;
      }
   }

   @Override
   public final SeekResult getSeekPoints(long timeUs) {
      long[] times = this.timesUs;
      int index = MediaUtil.binarySearchFloor(times, timeUs, true);
      long seekTimeUs = times[index];
      long[] offsets = this.offsets;
      SeekPosition position = new SeekPosition(seekTimeUs, offsets[index]);
      // When the chosen chunk starts before the requested time and a later chunk exists, that
      // chunk's start is the second seek point. Otherwise both points are the same chunk.
      if (seekTimeUs < timeUs) {
         if (index != this.length - 1) {
            int next = index + 1;
            SeekPosition nextPosition = new SeekPosition(times[next], offsets[next]);
            return new SeekResult(position, nextPosition);
         }
      }

      return new SeekResult(position, position);
   }

   @Override
   public final long getDurationUs() {
      return this.endTimeUs;
   }

   @Override
   public final boolean isSeekable() {
      // Every time maps to some chunk, so the index reports itself seekable.
      return true;
   }

   @Override
   public final String toString() {
      String sizesText = Arrays.toString(this.sizes);
      String offsetsText = Arrays.toString(this.offsets);
      String timesText = Arrays.toString(this.timesUs);
      String durationsText = Arrays.toString(this.durationsUs);
      StringBuilder builder = new StringBuilder("ChunkIndex(length=");
      builder.append(this.length);
      builder.append(", sizes=");
      builder.append(sizesText);
      builder.append(", offsets=");
      builder.append(offsetsText);
      builder.append(", timeUs=");
      builder.append(timesText);
      builder.append(", durationsUs=");
      return Helpers.concat(builder, durationsText, ")");
   }
}
