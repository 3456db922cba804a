/*
 * Callback contract that receives each UnityAdsError for handling.
 */
package app.ads;

public interface AdErrorHandler {
    void handleError(UnityAdsError error);
}
