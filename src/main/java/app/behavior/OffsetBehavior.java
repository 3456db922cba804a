/*
 * Lays a child out through CoordinatorLayout and then puts back the vertical offset that a fresh
 * layout would drop. An OffsetHelper is created for the view on its first layout and kept in
 * viewOffsetHelper. Each layout records the view's new base position and reapplies the stored
 * offset. A value placed in pendingTopOffset before a layout is applied once during that layout
 * and then cleared.
 */
package app.behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import coordinator.ViewOffsetBehaviorBase;

public abstract class OffsetBehavior extends ViewOffsetBehaviorBase {

    public OffsetHelper viewOffsetHelper;

    /**
     * Top offset to apply on the next layout; zero means none is pending, so zero itself can never
     * be requested this way.
     */
    public int pendingTopOffset;

    public OffsetBehavior() {
        this.pendingTopOffset = 0;
    }

    public OffsetBehavior(int mode) {
        super(0);
        this.pendingTopOffset = 0;
    }

    public void layoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection) {
        coordinatorLayout.onLayoutChild(view, layoutDirection);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection) {
        layoutChild(coordinatorLayout, view, layoutDirection);
        if (this.viewOffsetHelper == null) {
            this.viewOffsetHelper = new OffsetHelper(view);
        }
        OffsetHelper offsetHelper = this.viewOffsetHelper;
        // The base position must be read after layout so that applyOffsets measures the offset
        // from where the view now sits.
        offsetHelper.layoutTop = offsetHelper.view.getTop();
        offsetHelper.layoutLeft = offsetHelper.view.getLeft();
        this.viewOffsetHelper.applyOffsets();
        int pendingOffset = this.pendingTopOffset;
        if (pendingOffset == 0) {
            return true;
        }
        OffsetHelper topOffsetHelper = this.viewOffsetHelper;
        if (topOffsetHelper.offsetTop != pendingOffset) {
            topOffsetHelper.offsetTop = pendingOffset;
            topOffsetHelper.applyOffsets();
        }
        this.pendingTopOffset = 0;
        return true;
    }
}
