/*
 * Passes an AdMob earned-reward event on to the host's ad callback.
 */
package app.rewards;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import app.ads.networks.AdHost;

/**
 * Tells the host's reward callback that the AdMob rewarded ad granted its reward.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final AdHost owner;
    public final int kind;

    public RewardEarnedListener(AdHost owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        // The RewardItem's type and amount are not looked at; every reward triggers the same call.
        owner.adCallback.onRewardEarned();
    }
}
