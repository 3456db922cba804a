/*
 * Segment holds a millisecond time range with a speed divisor and can travel through an Android
 * Parcel. CREATOR rebuilds a segment from the fields writeToParcel writes, and the constructor
 * checks the range again on that path, while equals and hashCode compare all three fields.
 */
package app.ads.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.exoplayer2.util.Assertions;

import java.util.Arrays;
import java.util.Locale;

public final class Segment implements Parcelable {
    public static final Parcelable.Creator<Segment> CREATOR = new Parcelable.Creator<Segment>() {
        public Segment createFromParcel(Parcel in) {
            // Start and end go into locals first because Java evaluates arguments left to right,
            // so calling readInt inline as the first constructor argument would consume the bytes
            // of the first long.
            long start = in.readLong();
            long end = in.readLong();
            // A parcel holding start greater than or equal to end makes the constructor's check
            // throw here.
            return new Segment(in.readInt(), start, end);
        }
        public Segment[] newArray(int size) { return new Segment[size]; }
    };
    public final int speedDivisor;

    public final long startTimeMs;
    public final long endTimeMs;

    /**
     * Requires startTimeMs strictly below endTimeMs, so an empty or reversed range is rejected.
     * speedDivisor is not checked.
     */
    public Segment(int speedDivisor, long startTimeMs, long endTimeMs) {
        Assertions.checkArgument(startTimeMs < endTimeMs);
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.speedDivisor = speedDivisor;
    }

    @Override
    public final int describeContents() {
        // Zero means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Matching the exact class keeps equals symmetric.
        if (obj == null || Segment.class != obj.getClass()) {
            return false;
        }
        Segment segment = (Segment) obj;
        if (this.startTimeMs == segment.startTimeMs && this.endTimeMs == segment.endTimeMs && this.speedDivisor == segment.speedDivisor) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields equals compares, so equal segments get equal hash codes.
        return Arrays.hashCode(
                new Object[] {Long.valueOf(this.startTimeMs), Long.valueOf(this.endTimeMs),
                        Integer.valueOf(this.speedDivisor)});
    }

    @Override
    public final String toString() {
        // Locale.US keeps number formatting independent of the device locale.
        return String.format(Locale.US, "Segment: startTimeMs=%d, endTimeMs=%d, speedDivisor=%d",
                new Object[] {Long.valueOf(this.startTimeMs), Long.valueOf(this.endTimeMs),
                        Integer.valueOf(this.speedDivisor)});
    }

    /**
     * Writes start, end, then divisor. CREATOR must read them back in that order.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.startTimeMs);
        parcel.writeLong(this.endTimeMs);
        parcel.writeInt(this.speedDivisor);
    }
}
