/*
 * Receives the outcome of a rewarded ad load and updates the host in both cases, so the stored ad
 * always matches the last callback sent.
 */
package app.listeners;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ads.networks.AdHost;

/**
 * Keeps the loaded AdMob rewarded ad on the host and tells the host's reward callback whether it
 * loaded.
 */
public final class RewardLoadListener extends RewardedAdLoadCallback {
    public final AdHost owner;
    public final int kind;

    public RewardLoadListener(AdHost owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        // The ad is stored before the callback runs, so adCallback.onAdLoaded can already use
        // owner.rewardedAd.
        owner.rewardedAd = rewardedAd;
        owner.adCallback.onAdLoaded();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Cleared on failure too, so no ad from an earlier load is kept.
        owner.rewardedAd = null;
        owner.adCallback.onAdFailed();
    }
}
