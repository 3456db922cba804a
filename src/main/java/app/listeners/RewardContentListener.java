/*
 * Handles only the dismissal of a rewarded ad. Other full-screen events keep
 * FullScreenContentCallback's default behaviour.
 */
package app.listeners;

import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads.networks.AdHost;

/**
 * Drops the AdMob rewarded ad once it is closed: each one shows once, so the next reward needs a
 * new load.
 */
public final class RewardContentListener extends FullScreenContentCallback {
    public final AdHost owner;
    public final int kind;

    public RewardContentListener(AdHost owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // owner.rewardedAd stays null until RewardLoadListener stores a newly loaded ad.
        owner.rewardedAd = null;
    }
}
