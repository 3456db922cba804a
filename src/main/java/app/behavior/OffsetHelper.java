/*
 * Keeps a view shifted offsetTop pixels down from its recorded layout top, with no horizontal
 * shift from layoutLeft.
 */
package app.behavior;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class OffsetHelper {

    public int layoutTop;

    public final View view;

    public int layoutLeft;
    public int offsetTop;

    public OffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        View view = this.view;
        // Example: layoutTop 100, offsetTop 30 and a view now at 110 give a delta of 20, which
        // puts the top at 130.
        int topDelta = this.offsetTop - (view.getTop() - this.layoutTop);
        ViewCompat.offsetTopAndBottom(view, topDelta);
        view.offsetLeftAndRight(0 - (view.getLeft() - this.layoutLeft));
    }
}
