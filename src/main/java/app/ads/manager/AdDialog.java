/*
 * Shows a centered, non-cancelable loading dialog with a transparent, undimmed window, then hands
 * control to its callback through DialogTask after a fixed delay. The callback is read only when
 * that task runs, so callers can assign it after construction.
 */
package app.ads.manager;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.valsarel.freeskins.robuxclothes.R;

import java.util.Objects;

public final class AdDialog extends Dialog {
    public static final int initialState = 0;
    public final Activity activity;
    public DialogCallback callback;

    public AdDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        try {
            setContentView(R.layout.dialog_ad);
            Window window = getWindow();
            Objects.requireNonNull(window);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setGravity(Gravity.CENTER);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setCancelable(false);
            // After 2000 ms the mode-1 task re-posts a mode-0 task to the activity's UI thread,
            // and that task calls callback.onDismiss().
            new Handler().postDelayed(new DialogTask(this, 1), 2000L);
            show();
        } catch (Exception ex) {
            this.activity.runOnUiThread(new DialogTask(this, 0));
        }
    }
}
