/*
 * Implements the DialogCallback step that runs when a loading dialog closes: it dismisses and
 * clears the host's dialog, then, unless the activity is finishing, re-enables a view, starts an
 * intent, finishes the activity and shows the interstitial. The AdHost branch passes the activity
 * to the Google interstitial's show, while the Audience Network interstitial's show takes no
 * argument. Constructor values are fixed, but the host's dialog and interstitial are read only
 * when onDismiss runs, so whatever ad the host holds at that moment is the one shown.
 */
package app.ads.networks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.manager.DialogCallback;

/**
 * Runs after a loading dialog closes. actionType 0 treats target as an AdHost and any other value
 * as a FacebookAdHost; a mismatch throws ClassCastException.
 */
public final class DismissAdAction implements DialogCallback {
    public final int actionType;
    public final Object target;
    /**
     * Optional view to make clickable again; null skips that step.
     */
    public final View view;
    /**
     * Optional; null means no activity is started.
     */
    public final Intent intent;
    /**
     * When true, the activity is finished after any startActivity call, so the new activity is
     * launched before this one closes.
     */
    public final boolean finishActivity;

    public DismissAdAction(Object target, View view, Intent intent, boolean finishActivity, int actionType) {
        this.actionType = actionType;
        this.target = target;
        this.view = view;
        this.intent = intent;
        this.finishActivity = finishActivity;
    }

    @Override
    public final void onDismiss() {
        switch (this.actionType) {
            case 0: {
                AdHost adHost = (AdHost) this.target;
                // loadingDialog must be non-null here; it is cleared afterwards.
                adHost.loadingDialog.dismiss();
                adHost.loadingDialog = null;
                Activity activity = adHost.activity;
                // When the activity is finishing, no follow-up runs: no view re-enable,
                // navigation, finish or ad.
                if (!activity.isFinishing()) {
                    View view = this.view;
                    if (view != null) {
                        view.setClickable(true);
                    }
                    Intent intent = this.intent;
                    if (intent != null) {
                        activity.startActivity(intent);
                    }
                    if (this.finishActivity) {
                        activity.finish();
                    }
                    // The interstitial is shown last, after any navigation or finish.
                    InterstitialAd interstitialAd = adHost.interstitialAd;
                    if (interstitialAd != null) {
                        interstitialAd.show(activity);
                    }
                }
                return;
            }
            default: {
                // Same sequence as the AdHost branch; a null loadingDialog here also throws before
                // any follow-up runs.
                FacebookAdHost facebookAdHost = (FacebookAdHost) this.target;
                facebookAdHost.loadingDialog.dismiss();
                facebookAdHost.loadingDialog = null;
                Activity activity = facebookAdHost.activity;
                if (!activity.isFinishing()) {
                    View view = this.view;
                    if (view != null) {
                        view.setClickable(true);
                    }
                    Intent intent = this.intent;
                    if (intent != null) {
                        activity.startActivity(intent);
                    }
                    if (this.finishActivity) {
                        activity.finish();
                    }
                    com.facebook.ads.InterstitialAd interstitialAd = facebookAdHost.interstitialAd;
                    if (interstitialAd != null) {
                        interstitialAd.show();
                    }
                }
                return;
            }
        }
    }
}
