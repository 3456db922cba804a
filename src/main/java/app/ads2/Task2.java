package app.ads2;

/**
 * Single-method callback that takes no arguments and returns nothing.
 */
public interface Task2 {
    void run();
}
