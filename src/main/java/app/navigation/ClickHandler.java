/*
 * One listener class serves the drawer's three click targets, which are told apart by code.
 */
package app.navigation;

import android.view.View;

import app.navdrawer.NavDrawerController;

/**
 * Drawer clicks: code 0 (the menu button) opens the drawer; 1 (the close area) and 2 (the empty
 * area beside the drawer) close it.
 */
public final class ClickHandler implements View.OnClickListener {
    public final NavDrawerController controller;
    public final int code;

    public ClickHandler(NavDrawerController controller, int code) {
        this.controller = controller;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        // Passes true to open and false to close, so only code 0 opens the drawer and every other
        // code closes it.
        controller.animateDrawer(code == 0);
    }
}
