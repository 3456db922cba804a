/*
 * It has the same shape as Runnable, so a lambda or method reference that takes no arguments fits
 * it.
 */
package app.ads.sdk;

/**
 * Single-method callback that takes no arguments and returns nothing.
 */
public interface Action {
    void run();
}
