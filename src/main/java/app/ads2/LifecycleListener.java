package app.ads2;

/**
 * Reports two lifecycle points, closed and ready.
 */
public interface LifecycleListener {
    void onClosed();

    void onReady();
}
