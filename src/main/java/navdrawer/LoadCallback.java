/*
 * Two-way outcome listener: success reaches onLoaded, failure reaches onLoadFailed.
 */
package navdrawer;

/**
 * Told on the main thread whether DataLoader filled the catalog and settings.
 */
public interface LoadCallback {
    void onLoaded();

    void onLoadFailed();
}
