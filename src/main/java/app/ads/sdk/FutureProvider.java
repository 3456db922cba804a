/*
 * Builds a pending future from an input object; implementations may throw remote, I/O, decode,
 * response or JSON exceptions.
 */
package app.ads.sdk;

import android.os.RemoteException;

import java.io.IOException;

import org.json.JSONException;

public interface FutureProvider {
    futures.PendingResult createFuture(Object input) throws RemoteException, IOException, RemoteCallException, DecodeException, ResponseException, JSONException;
}
