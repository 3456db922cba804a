/*
 * DownloadTask calls these on the main thread: started first, then one outcome.
 */
package download;

/**
 * Told how a download goes: started, failed or completed.
 */
public interface DownloadCallback {
    void onDownloadStarted();

    void onDownloadFailed();

    void onDownloadCompleted();
}
