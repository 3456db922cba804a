/*
 * Stateless static helpers; each result depends only on its arguments.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;

/**
 * Small helpers the screens share: click feedback, opening links and the files downloads are
 * saved to.
 */
public final class FileUtils {

    /**
     * Brief press feedback: the view shrinks a little and springs back.
     */
    public static void applyClickFeedback(View view) {
        // The view scales down to 95% over 80 ms, then back over 80 ms, about 160 ms in all; the
        // spring-back starts in the end action.
        view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(80)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(80));
    }

    /**
     * Opens url in the app that handles it. Callers pass an application context, so the intent
     * starts a new task.
     */
    public static void openLink(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Without this flag, starting an activity from a non-activity context throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The file a download named name is saved to, in the app's pictures folder.
     */
    public static File getFile(Context context, String name) {
        // App-specific external storage; one name always maps to one file, so a repeat download
        // replaces it.
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
    }
}
