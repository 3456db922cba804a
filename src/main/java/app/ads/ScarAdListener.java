/*
 * Callback interface for the lifecycle of one ad: clicked, closed, failed to load, loaded and
 * opened.
 */
package app.ads;

public interface ScarAdListener {
    void onAdClicked();

    void onAdClosed();

    /**
     * Failure arrives as a numeric code plus message, not as a UnityAdsError.
     */
    void onAdFailedToLoad(int errorCode, String errorMessage);

    void onAdLoaded();

    void onAdOpened();
}
