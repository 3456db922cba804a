/*
 * IInterface callback for reporting a wrapped result with a string, a code, raw bytes, a status,
 * completion or failure.
 */
package app.ads.sdk;

import android.os.IInterface;

import app.wrapping.WrappedObject;

public interface AdsCallback extends IInterface {


    void onResult(WrappedObject result, String s);

    void onCode(int code);

    void onPayload(byte[] bytes);

    void onStatus(int status);

    void onDone();


    void onFailure();
}
