/*
 * Relays Audience Network rewarded-video events to the RewardHandler reached from the host's
 * adCallback. An error goes to onRewardFailed, a finished load to onRewardDismissed and a
 * completed video to onRewardGranted. The close event calls none of the handler's reward methods,
 * and click and impression events do nothing.
 */
package app.ads.networks;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

import app.ads.manager.AdManager;
import app.rewards.RewardHandler;

/**
 * Forwards reward events to the handler reached through adCallback.target. Each call requires
 * target to be an AdManager, or a ClassCastException is thrown.
 * Events are dropped when adCallback or rewardHandler is null.
 */
public final class FacebookRewardedListener implements RewardedVideoAdListener {
    /**
     * adCallback is read from the owner on every event, so a callback assigned after this listener
     * is built is still used.
     */
    public final FacebookAdHost owner;

    public FacebookRewardedListener(FacebookAdHost owner) { this.owner = owner; }
    @Override public void onError(Ad ad, AdError adError) {
        if (owner.adCallback != null) {
            adError.getErrorMessage();
            RewardHandler handler = ((AdManager) owner.adCallback.target).rewardHandler;
            if (handler != null) handler.onRewardFailed();
        }
    }
    /**
     * A successful load is reported through onRewardDismissed, not as a grant; only completion
     * calls onRewardGranted.
     */
    @Override public void onAdLoaded(Ad ad) {
        if (owner.adCallback != null) {
            RewardHandler handler = ((AdManager) owner.adCallback.target).rewardHandler;
            if (handler != null) handler.onRewardDismissed();
        }
    }
    @Override public void onAdClicked(Ad ad) {}
    @Override public void onLoggingImpression(Ad ad) {}
    @Override public void onRewardedVideoCompleted() {
        if (owner.adCallback != null) {
            RewardHandler handler = ((AdManager) owner.adCallback.target).rewardHandler;
            if (handler != null) handler.onRewardGranted();
        }
    }
    @Override public void onRewardedVideoClosed() {
        if (owner.adCallback != null) {
            RewardHandler handler = ((AdManager) owner.adCallback.target).rewardHandler;
            if (handler != null) handler.getClass();
        }
    }
}
