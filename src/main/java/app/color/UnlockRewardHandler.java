/*
 * Drives a character unlock gated by a rewarded ad. showUnlockDialog builds the dialog, registers
 * a new handler on the AdManager and wires the watch and close buttons, after which the ad
 * listeners call back into that handler. AdManager holds one handler at a time, so opening a
 * second dialog replaces the first dialog's callbacks. Each callback casts host by kind, saves or
 * reports the result and dismisses the dialog only while the activity is not finishing.
 */
package app.color;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ellelix.valsarel.Activities.ActivityCharacters;
import com.ellelix.valsarel.Activities.ActivityRandomizer;

import app.adapter.CharacterAdapter;
import app.ads.manager.AdManager;
import app.rewards.RewardHandler;
import app.listener.ActionClickListener;
import app.listener.LoadingClickListener;
import app.navigation.PrefsHelper;

import com.valsarel.freeskins.robuxclothes.R;

/**
 * The reward dialog's callback: a rewarded ad's listeners reach it through AdManager.rewardHandler. When
 * the ad has loaded it is shown; a granted reward unlocks the character at index, and a failed
 * load tells the user. Kind 12 holds an ActivityCharacters, every other kind an
 * ActivityRandomizer; dialog is the unlock dialog.
 */
public final class UnlockRewardHandler implements RewardHandler {
    /**
     * Held as Object and cast to AlertDialog in each callback that dismisses it.
     */
    public Object dialog;
    public Object host;
    /**
     * Character position whose unlock is stored, and which the randomizer displays on success.
     */
    public int index;
    // 12 for the characters screen, any other kind for the randomizer.
    public int kind;

    /**
     * Kind 12 expects an ActivityCharacters host. Every other kind expects an
     * ActivityRandomizer.
     */
    public UnlockRewardHandler(final AppCompatActivity activityHost, final int index, final AlertDialog dialog, final int kind) {
        this.kind = kind;
        this.host = activityHost;
        this.index = index;
        this.dialog = dialog;
    }

    /**
     * Shows the unlock dialog for the character at index and makes its handler the ad manager's
     * reward handler: watching asks for a rewarded ad, close dismisses the dialog. Kind 12 is the
     * characters screen (listener mode 0), 13 the randomizer (mode 1).
     */
    public static void showUnlockDialog(AppCompatActivity activity, AdManager adManager, int index, int kind) {
        // Kind 12 gives mode 0 and any other kind gives mode 1, matching the handler's own test on
        // 12, so 13 and every other value both mean the randomizer.
        int mode = kind == 12 ? 0 : 1;
        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_unlock, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(content).create();
        // Registered before the dialog is shown, so any reward callback after the watch tap
        // reaches this dialog's handler; it overwrites any handler set earlier.
        adManager.rewardHandler = new UnlockRewardHandler(activity, index, dialog, kind);
        RelativeLayout watchButton = content.findViewById(R.id.unlockWatch);
        LinearLayout loading = content.findViewById(R.id.unlockLoading);
        watchButton.setOnClickListener(new LoadingClickListener(activity, watchButton, loading, dialog, mode));
        content.findViewById(R.id.unlockClose).setOnClickListener(new ActionClickListener(activity, mode, dialog));
        dialog.show();
    }

    public final void onRewardGranted() {
        switch (this.kind) {
            case 12: {
                final PrefsHelper preferences = ((ActivityCharacters)this.host).settings;
                final int character = this.index;
                // Stores the unlock under "CharacterLocked" plus the index, for example
                // "CharacterLocked3" = 3. apply() writes asynchronously.
                final String key = "CharacterLocked" + character;
                final SharedPreferences.Editor editor = preferences.editor;
                editor.putInt(key, character);
                editor.apply();
                final ActivityCharacters activity = (ActivityCharacters)this.host;
                // The unlock is saved before loaded is set and the list is refreshed; with no
                // adapter yet, the refresh is skipped and only the flag changes.
                activity.loaded = true;
                final CharacterAdapter adapter = activity.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Skipping the dismiss on a finishing activity avoids touching a dialog whose
                // window is being torn down.
                if (!((ActivityCharacters)this.host).isFinishing()) {
                    ((AlertDialog)this.dialog).dismiss();
                }
                return;
            }
            default: {
                final PrefsHelper preferences = ((ActivityRandomizer)this.host).preferences;
                final int character = this.index;
                final String key = "CharacterLocked" + character;
                final SharedPreferences.Editor editor = preferences.editor;
                editor.putInt(key, character);
                editor.apply();
                ((ActivityRandomizer)this.host).showCharacter(this.index);
                if (!((ActivityRandomizer)this.host).isFinishing()) {
                    ((AlertDialog)this.dialog).dismiss();
                }
                return;
            }
        }
    }

    public final void onRewardFailed() {
        switch (this.kind) {
            case 12: {
                // The failure toast uses the application context, so it does not depend on the
                // activity that is hosting the dialog.
                Toast.makeText(((ActivityCharacters)this.host).getApplicationContext(), "Failed to load reward video, try again !", Toast.LENGTH_SHORT).show();
                final ActivityCharacters activity = (ActivityCharacters)this.host;
                // Clearing loaded lets a later attempt start over.
                activity.loaded = false;
                if (!activity.isFinishing()) {
                    ((AlertDialog)this.dialog).dismiss();
                }
                return;
            }
            default: {
                // The randomizer has no loaded flag, so its failure path only shows the toast and
                // dismisses.
                Toast.makeText(((ActivityRandomizer)this.host).getApplicationContext(), "Failed to load reward video, try again !", Toast.LENGTH_SHORT).show();
                if (!((ActivityRandomizer)this.host).isFinishing()) {
                    ((AlertDialog)this.dialog).dismiss();
                }
                return;
            }
        }
    }

    public final void onRewardDismissed() {
        switch (this.kind) {
            case 12: {
                ((ActivityCharacters)this.host).adManager.showReward();
                return;
            }
            default: {
                ((ActivityRandomizer)this.host).adManager.showReward();
                return;
            }
        }
    }
}
