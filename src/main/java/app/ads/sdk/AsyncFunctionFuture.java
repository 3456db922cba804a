/*
 * Fallback future whose recovery step asks a FutureProvider to build a replacement future from the
 * failure, rejects a null result, and adopts the given future through setFuture.
 */
package app.ads.sdk;

import android.os.RemoteException;

import java.io.IOException;

import org.json.JSONException;

public final class AsyncFunctionFuture extends FallbackFuture {
    @Override
    public final void setResult(Object result) {
        setFuture((futures.PendingResult) result);
    }

    @Override
    public final Object applyFuture(Object provider, Throwable input) throws RemoteException, IOException, RemoteCallException, DecodeException, ResponseException, JSONException {
        FutureProvider function = (FutureProvider) provider;
        futures.PendingResult future = function.createFuture(input);
        // A null future is rejected here; the provider is passed as the argument for the message's
        // %s.
        guard.Guard.checkNotNull("AsyncFunction.apply returned null instead of a Future. Did you mean to return immediateFuture(null)? %s", future, function);
        return future;
    }

    public AsyncFunctionFuture(futures.PendingResult future, Class kClass, FutureProvider function) {
        super(future, kClass, function);
    }
}
