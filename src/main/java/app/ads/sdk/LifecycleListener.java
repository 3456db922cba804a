/*
 * Listener notified through two callbacks, one on close and one on ready.
 */
package app.ads.sdk;

public interface LifecycleListener {
    void onClosed();

    void onReady();
}
