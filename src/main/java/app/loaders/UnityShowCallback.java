/*
 * Finishes the wait behind a Unity interstitial by working on the owner's shared state: the
 * loading dialog it holds, its activity and its navigate method.
 */
package app.loaders;

import android.content.Intent;
import android.view.View;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import app.ads.manager.DialogCallback;
import app.ads.networks.UnityInterstitialShowListener;
import app.ads.networks.UnityManager;

/**
 * Runs after the Unity loading dialog's wait: closes the dialog and, unless the activity is
 * finishing, re-enables the trigger view, navigates and then shows the interstitial.
 */
public final class UnityShowCallback implements DialogCallback {
    public final UnityManager owner;
    public final View view;
    public final Intent intent;
    public final boolean finishActivity;
    public final String placementId;

    public UnityShowCallback(UnityManager owner, View view, Intent intent, boolean finishActivity, String placementId) {
        this.owner = owner;
        this.view = view;
        this.intent = intent;
        this.finishActivity = finishActivity;
        this.placementId = placementId;
    }

    @Override
    public void onDismiss() {
        // loadingDialog must still be set here, since it is dismissed without a null check;
        // clearing it afterwards leaves the owner holding no dialog.
        owner.loadingDialog.dismiss();
        owner.loadingDialog = null;
        // A finishing activity gets neither navigation nor an ad, but the dialog is closed either
        // way.
        if (!owner.activity.isFinishing()) {
            if (view != null) view.setClickable(true);
            owner.navigate(intent, finishActivity);
            UnityAds.show(owner.activity, placementId, new UnityAdsShowOptions(),
                    new UnityInterstitialShowListener(owner, placementId));
        }
    }
}
