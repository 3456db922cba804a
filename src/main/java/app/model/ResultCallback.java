/*
 * Callback that is handed a single ItemModel through onResult.
 */
package app.model;

import app.ads.sdk.ItemModel;

public interface ResultCallback {
    void onResult(ItemModel item);
}
