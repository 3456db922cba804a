/*
 * Single-method callback invoked through onRelease, with no arguments and no result.
 */
package app.ads.sdk;

public interface ReleasableCallback {
    void onRelease();
}
