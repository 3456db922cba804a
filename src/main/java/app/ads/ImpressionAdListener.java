package app.ads;

/**
 * Adds an impression callback on top of the AdListener2 events.
 */
public interface ImpressionAdListener extends AdListener2 {
    void onAdImpression();
}
