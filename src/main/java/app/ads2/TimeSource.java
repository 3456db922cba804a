package app.ads2;

/**
 * Implementations report whether they are active, a timestamp, and a sample for a timestamp.
 */
public interface TimeSource {
    boolean isActive();

    TimeSample getSample(long timestamp);

    long getTimestamp();
}
