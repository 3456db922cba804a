package app.ads;

/**
 * Adds an impression callback on top of the ScarAdListener events.
 */
public interface ImpressionAdListener extends ScarAdListener {
    void onAdImpression();
}
