/*
 * Adds vertical touch dragging on top of the offset behavior. onInterceptTouchEvent arms a drag
 * when a finger goes down inside the child, and takes over the gesture once that pointer moves
 * farther than the touch slop. onTouchEvent then follows the active pointer until up or cancel.
 * Both methods share activePointerId, lastMotionY, isBeingDragged and one pooled VelocityTracker,
 * which is obtained on a down inside the child and recycled when the gesture ends.
 */
package app.behavior;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import touch.CoordinatorUtils;

public abstract class TouchDragBehavior extends OffsetBehavior {

    /**
     * Read lazily from ViewConfiguration on the first intercepted event; -1 marks it as not yet
     * read.
     */
    public int touchSlop;

    /**
     * -1 means no pointer is being followed.
     */
    public int activePointerId;

    public boolean isBeingDragged;
    public VelocityTracker velocityTracker;

    public int lastMotionY;

    public TouchDragBehavior() {
        this.activePointerId = -1;
        this.touchSlop = -1;
    }

    public TouchDragBehavior(int mode) {
        super(0);
        this.activePointerId = -1;
        this.touchSlop = -1;
    }

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(coordinatorLayout.getContext()).getScaledTouchSlop();
        }
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE && this.isBeingDragged) {
            int pointerId = this.activePointerId;
            if (pointerId == -1) {
                return false;
            }
            int pointerIndex = motionEvent.findPointerIndex(pointerId);
            if (pointerIndex == -1) {
                return false;
            }
            int y = (int) motionEvent.getY(pointerIndex);
            // Example: with slop 8 and lastMotionY 200, a move to y 210 gives 10 > 8, so the
            // gesture is intercepted and lastMotionY becomes 210; a move to 205 would not be
            // intercepted.
            if (Math.abs(y - this.lastMotionY) > this.touchSlop) {
                this.lastMotionY = y;
                return true;
            }
        }
        // Other non-down events only feed the tracker, so the velocity covers the whole gesture.
        if (motionEvent.getActionMasked() != MotionEvent.ACTION_DOWN) {
            VelocityTracker velocityTracker = this.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.addMovement(motionEvent);
            }
            return false;
        }
        this.activePointerId = -1;
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        CoordinatorUtils.onDown(view);
        // A finger that goes down on the view becomes the active pointer, and its moves are
        // tracked so a later move past the slop starts the drag.
        this.isBeingDragged = coordinatorLayout.isPointInChildBounds(view, x, y);
        if (this.isBeingDragged) {
            this.lastMotionY = y;
            this.activePointerId = motionEvent.getPointerId(0);
            if (this.velocityTracker == null) {
                this.velocityTracker = VelocityTracker.obtain();
            }
            this.velocityTracker.addMovement(motionEvent);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(View view, MotionEvent motionEvent) {
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_UP) {
            VelocityTracker velocityTracker = this.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.addMovement(motionEvent);
                // Velocity is computed in pixels per second for the active pointer before the drag
                // state is reset.
                this.velocityTracker.computeCurrentVelocity(1000);
                this.velocityTracker.getYVelocity(this.activePointerId);
                CoordinatorUtils.onDrag(view);
            }
            this.isBeingDragged = false;
            this.activePointerId = -1;
            // Recycling returns the tracker to the pool, and clearing the field keeps the trailing
            // addMovement from touching it.
            VelocityTracker trackerToRecycle = this.velocityTracker;
            if (trackerToRecycle != null) {
                trackerToRecycle.recycle();
                this.velocityTracker = null;
            }
        } else {
            if (actionMasked == MotionEvent.ACTION_MOVE) {
                int pointerIndex = motionEvent.findPointerIndex(this.activePointerId);
                // A move from a pointer that is no longer in the event is ignored.
                if (pointerIndex == -1) {
                    return false;
                }
                this.lastMotionY = (int) motionEvent.getY(pointerIndex);
                CoordinatorUtils.onDrag(view);
            } else if (actionMasked == MotionEvent.ACTION_CANCEL) {
                this.isBeingDragged = false;
                this.activePointerId = -1;
                VelocityTracker trackerToRecycle = this.velocityTracker;
                if (trackerToRecycle != null) {
                    trackerToRecycle.recycle();
                    this.velocityTracker = null;
                }
            } else if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                // continue with the pointer that stays down
                int pointerIndex = motionEvent.getActionIndex() == 0 ? 1 : 0;
                // Example: with two pointers, if index 0 lifts then index 1 becomes active; any
                // other lift picks index 0.
                this.activePointerId = motionEvent.getPointerId(pointerIndex);
                // Adding 0.5 before the cast rounds a positive coordinate to the nearest pixel.
                this.lastMotionY = (int) (motionEvent.getY(pointerIndex) + 0.5f);
            }
        }
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.addMovement(motionEvent);
        }
        // After up or cancel this is false, so only events during an active drag are consumed.
        return this.isBeingDragged;
    }
}
