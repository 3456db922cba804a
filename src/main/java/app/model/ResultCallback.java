package app.model;

import app.ads2.ItemModel;

/**
 * Single-method callback that receives one ItemModel result.
 */
public interface ResultCallback {
    void onResult(ItemModel item);
}
