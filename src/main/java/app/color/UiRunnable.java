package app.color;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.ellelix.valsarel.Activities.ActivityCharactersDetails;
import com.ellelix.valsarel.Activities.ActivityMainDetails;
import com.ellelix.valsarel.Activities.ActivitySplash;

import app.audio.FocusListener;
import app.audio.FocusManager;
import app.audioconfig.AudioSettings;
import app.pager.Pager;

/**
 * actionType selects the effect. 0 shows a pager page, 1 applies a focus change, 2 moves a side
 * sheet, 3 and 4 set detail progress bars, and any other value sets the splash progress.
 */
public final class UiRunnable implements Runnable {
    public final int actionType;
    public final Object target;
    public final int arg;

    public UiRunnable(final Object target, final int arg, final int actionType) {
        super();
        this.actionType = actionType;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.actionType) {
            default: {
                ((ActivitySplash)this.target).progressBar.setProgress(this.arg);
                return;
            }

            case 0: {
                ((Pager)this.target).show(this.arg);
                return;
            }

            case 1: {
                final FocusManager manager = ((FocusListener)this.target).manager;
                final int arg = this.arg;
                // Throws NullPointerException here if the listener has no manager.
                manager.getClass();
                boolean b = true;
                // -3 and -2 send command 0 and state 2. For -3, that happens only when content
                // type is 1; otherwise -3 just sets state 3. -1 sends command -1 and abandons
                // focus. 1 sets state 1 and sends command 1. Other values do nothing.
                if (arg != -3 && arg != -2) {
                    if (arg != -1) {
                        if (arg == 1) {
                            manager.setFocusState(1);
                            manager.runPlayerCommand(1);
                        }
                    }
                    else {
                        manager.runPlayerCommand(-1);
                        manager.abandonFocus();
                    }
                }
                else {
                    if (arg != -2) {
                        final AudioSettings settings = manager.attributes;
                        if (settings == null || settings.contentType != 1) {
                            b = false;
                        }
                        if (!b) {
                            manager.setFocusState(3);
                            return;
                        }
                    }
                    manager.runPlayerCommand(0);
                    manager.setFocusState(2);
                }
                return;
            }

            case 2: {
                final SideSheetBehavior sideSheetBehavior = (SideSheetBehavior)this.target;
                final View view = (View)sideSheetBehavior.a_3.get();
                // Does nothing when the referenced view is gone.
                if (view != null) {
                    sideSheetBehavior.t(this.arg, view, false);
                }
                return;
            }

            case 3: {
                ((ActivityCharactersDetails) this.target).loadingBar.setProgress(this.arg);
                return;
            }

            case 4: {
                ((ActivityMainDetails) this.target).progressBar.setProgress(this.arg);
                return;
            }
        }
    }
}
