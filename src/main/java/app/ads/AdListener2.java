package app.ads;

public interface AdListener2 {
    void onAdClicked();

    void onAdClosed();

    /**
     * Failure arrives as a numeric code plus message, not as an AdError2.
     */
    void onAdFailedToLoad(int errorCode, String errorMessage);

    void onAdLoaded();

    void onAdOpened();
}
