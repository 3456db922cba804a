package app.ads.sdk;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * Reads one string setting from a map and forwards it to a GestureHandler. The mode fixed at
 * construction chooses which key is read and which handler setter is called.
 */
public final class GestureListener implements Supplier {

    public final int mode;
    public final GestureHandler handler;

    public GestureListener(GestureHandler handler, int mode) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final void accept(HashMap map) {
        // Mode 0 reads the gesture key; every other mode value reads test_mode_enabled instead.
        switch (this.mode) {
            case 0: {
                String gesture = (String) map.get("gesture");
                // A missing or empty value leaves the handler untouched, while an unrecognised
                // non-empty gesture is passed on as NONE.
                if (!TextUtils.isEmpty(gesture)) {
                    if ("shake".equals(gesture)) {
                        handler.setGesture(GestureKind.SHAKE, true);
                    } else if ("flick".equals(gesture)) {
                        handler.setGesture(GestureKind.FLICK, true);
                    } else {
                        handler.setGesture(GestureKind.NONE, true);
                    }
                }
                return;
            }
            default: {
                String testModeEnabled = (String) map.get("test_mode_enabled");
                if (!TextUtils.isEmpty(testModeEnabled)) {
                    // Only the exact lowercase string true turns test mode on; any other non-empty
                    // value, such as TRUE, turns it off.
                    handler.setTestMode(testModeEnabled.equals("true"));
                }
                return;
            }
        }
    }
}
