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
import app.ads3.AdManager;
import app.config.ConfigHolder;
import app.listener.ActionClickListener;
import app.listener.LoadingClickListener;
import app.navigation.PrefsHelper;

import com.valsarel.freeskins.robuxclothes.R;

/**
 * The reward dialog's callback: a rewarded ad's listeners reach it through AdManager.helper. When
 * the ad has loaded it is shown; a granted reward unlocks the character at index, and a failed
 * load tells the user. Kind 12 holds an ActivityCharacters, every other kind an
 * ActivityRandomizer; data is the dialog.
 */
public final class ResourceHolder implements ConfigHolder {
    public Object data;
    public Object source;
    public int index;
    // 12 for the characters screen, any other kind for the randomizer.
    public int kind;

    /**
     * Kind 12 expects an ActivityCharacters source. Every other kind expects an
     * ActivityRandomizer.
     */
    public ResourceHolder(final AppCompatActivity activityHost, final int index, final AlertDialog dialog, final int kind) {
        this.kind = kind;
        this.source = activityHost;
        this.index = index;
        this.data = dialog;
    }

    /**
     * Shows the unlock dialog for the character at index and makes its handler the ad manager's
     * reward handler: watching asks for a rewarded ad, close dismisses the dialog. Kind 12 is the
     * characters screen (listener mode 0), 13 the randomizer (mode 1).
     */
    public static void showUnlockDialog(AppCompatActivity activity, AdManager adManager, int index, int kind) {
        int mode = kind == 12 ? 0 : 1;
        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_unlock, null);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(content).create();
        adManager.helper = new ResourceHolder(activity, index, dialog, kind);
        RelativeLayout watchButton = content.findViewById(R.id.unlockWatch);
        LinearLayout loading = content.findViewById(R.id.unlockLoading);
        watchButton.setOnClickListener(new LoadingClickListener(activity, watchButton, loading, dialog, mode));
        content.findViewById(R.id.unlockClose).setOnClickListener(new ActionClickListener(activity, mode, dialog));
        dialog.show();
    }

    public final void onRewardGranted() {
        switch (this.kind) {
            case 12: {
                final PrefsHelper preferences = ((ActivityCharacters)this.source).settings;
                final int character = this.index;
                preferences.getClass();
                // Stores the unlock under "CharacterLocked" plus the index, for example
                // "CharacterLocked3" = 3. apply() writes asynchronously.
                final String s = "CharacterLocked" + character;
                final SharedPreferences.Editor editor = preferences.editor;
                editor.putInt(s, character);
                editor.apply();
                final ActivityCharacters activity = (ActivityCharacters)this.source;
                activity.loaded = true;
                final CharacterAdapter adapter = activity.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (!((ActivityCharacters)this.source).isFinishing()) {
                    ((AlertDialog)this.data).dismiss();
                }
                return;
            }
            default: {
                final PrefsHelper preferences2 = ((ActivityRandomizer)this.source).preferences;
                final int character2 = this.index;
                preferences2.getClass();
                final String s2 = "CharacterLocked" + character2;
                final SharedPreferences.Editor editor2 = preferences2.editor;
                editor2.putInt(s2, character2);
                editor2.apply();
                ((ActivityRandomizer)this.source).showCharacter(this.index);
                if (!((ActivityRandomizer)this.source).isFinishing()) {
                    ((AlertDialog)this.data).dismiss();
                }
                return;
            }
        }
    }

    public final void onRewardFailed() {
        switch (this.kind) {
            case 12: {
                Toast.makeText(((ActivityCharacters)this.source).getApplicationContext(), "Failed to load reward video, try again !", 0).show();
                final ActivityCharacters activity = (ActivityCharacters)this.source;
                // Clearing loaded lets a later attempt start over.
                activity.loaded = false;
                if (!activity.isFinishing()) {
                    ((AlertDialog)this.data).dismiss();
                }
                return;
            }
            default: {
                Toast.makeText(((ActivityRandomizer)this.source).getApplicationContext(), "Failed to load reward video, try again !", 0).show();
                if (!((ActivityRandomizer)this.source).isFinishing()) {
                    ((AlertDialog)this.data).dismiss();
                }
                return;
            }
        }
    }

    public final void onRewardDismissed() {
        switch (this.kind) {
            case 12: {
                ((ActivityCharacters)this.source).adManager.showReward();
                return;
            }
            default: {
                ((ActivityRandomizer)this.source).adManager.showReward();
                return;
            }
        }
    }
}
