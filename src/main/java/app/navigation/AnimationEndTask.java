/*
 * A Runnable that the drawer's closing animation runs at its end; the drawer controller supplies
 * the view it touches.
 */
package app.navigation;

import android.view.View;

import app.navdrawer.NavDrawerController;

/**
 * Runs when the drawer's closing animation ends: kind 1 hides the shadow behind the drawer.
 */
public final class AnimationEndTask implements Runnable {
    public final NavDrawerController controller;
    public final int kind;

    public AnimationEndTask(NavDrawerController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any other kind leaves the shadow as it is.
        if (kind == 1) {
            controller.drawerShadow.setVisibility(View.GONE);
        }
    }
}
