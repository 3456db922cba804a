/*
 * Groups a lock object with volatile state and timestamp fields.
 */
package app.ads.sdk;

public final class LockedState {
    public final Object lock = new Object();
    public volatile int state = 1;
    public volatile long timestamp = 0;
}
