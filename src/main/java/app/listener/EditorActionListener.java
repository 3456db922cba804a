/*
 * Hides the soft keyboard when the search action is pressed in a text field of the main activity.
 */
package app.listener;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.ellelix.valsarel.Activities.ActivityMain;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final ActivityMain activity;

    public EditorActionListener(ActivityMain activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Other actions return false so the field's default handling still runs.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        View currentFocus = activity.getCurrentFocus();
        // The search action is consumed even when nothing has focus and there is no window to hide
        // the keyboard from.
        if (currentFocus == null) {
            return true;
        }
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        return true;
    }
}
