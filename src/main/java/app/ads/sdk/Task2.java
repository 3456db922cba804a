package app.ads.sdk;

/**
 * Single-method callback that takes no arguments and returns nothing.
 */
public interface Task2 {
    void run();
}
