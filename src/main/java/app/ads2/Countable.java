package app.ads2;

/**
 * Reports a single int count.
 */
public interface Countable {
    int count();
}
