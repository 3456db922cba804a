/*
 * No dialog window is created: show adds a centred spinner view to the layout it is given.
 */
package dialogs;

import android.content.Context;
import android.widget.RelativeLayout;

import com.wang.avi.AVLoadingIndicatorView;

import styles.ProgressStyle;

/**
 * A loading indicator laid over a screen's root view, tagged "b" so that it can be found and
 * removed again.
 */
public final class LoadingDialog {
    public final Context context;
    public final ProgressStyle style = new ProgressStyle();

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public final void show(RelativeLayout root) {
        // style.size is in dp; for example, 40 dp at density 2.75 gives 110 px, with the cast
        // truncating any fraction.
        int size = (int) (style.size * context.getResources().getDisplayMetrics().density);
        AVLoadingIndicatorView indicator = new AVLoadingIndicatorView(context);
        indicator.setTag("b");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Every call adds another indicator.
        root.addView(indicator, params);
    }
}
