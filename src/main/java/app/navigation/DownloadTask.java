/*
 * Copies a URL's bytes into a file on a background thread and reports each stage to the listener
 * through handler.
 */
package app.navigation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.util.FileUtils;

/**
 * Downloads url to FileUtils.getFile(context, fileName) on its own thread, started by the
 * constructor. The listener is told on the main thread (started, then completed or failed), so
 * callers set it right after construction; a failed download leaves no partial file.
 */
public final class DownloadTask implements Runnable {

    public final Context context;
    public final String url;
    public final String fileName;
    /**
     * Main-looper handler, so listener calls run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public download.DownloadCallback listener;

    public DownloadTask(Context context, String url, String fileName) {
        this.context = context;
        this.url = url;
        this.fileName = fileName;
        new Thread(this).start();
    }

    @Override
    public void run() {
        // Posted, not called: the lambda reads listener only when it runs on the main thread,
        // after a caller there has assigned it.
        handler.post(() -> listener.onDownloadStarted());
        File file = FileUtils.getFile(context, fileName);
        // Both streams close whether the copy ends or throws; an existing file of that name is
        // overwritten.
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // Removes the partial file; the return stops the completed message from following.
            file.delete();
            handler.post(() -> listener.onDownloadFailed());
            return;
        }
        handler.post(() -> listener.onDownloadCompleted());
    }
}
