/*
 * Callback interface that receives a single ChangeEvent through accept.
 */
package app.ads.sdk;

public interface EventCallback {
    void accept(ChangeEvent event);
}
