/*
 * Keeps an AdMob interstitial chain going. It reads the host and ad unit from the
 * InterstitialLoadCallback it was built with, so each dismissal starts the next load with the same
 * pair. The new callback it creates carries that pair on to the following round.
 */
package app.fullscreen;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ads.networks.AdHost;
import app.ads.networks.InterstitialLoadCallback;

/**
 * Once an AdMob interstitial is closed, drops it (each one shows once) and loads the next for the
 * same unit.
 */
public final class FullScreenCallback extends FullScreenContentCallback {
    public final InterstitialLoadCallback loadCallback;
    public final int kind;

    public FullScreenCallback(InterstitialLoadCallback loadCallback, int kind) {
        this.loadCallback = loadCallback;
        this.kind = kind;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdHost host = loadCallback.owner;
        // Cleared before the reload starts, so the host holds no interstitial until the new load
        // succeeds.
        host.interstitialAd = null;
        // The load uses the application context rather than the activity itself, with a request
        // from AdHost.buildAdRequest.
        InterstitialAd.load(host.activity.getApplicationContext(), loadCallback.adUnitId, AdHost.buildAdRequest(),
                new InterstitialLoadCallback(host, loadCallback.adUnitId));
    }
}
