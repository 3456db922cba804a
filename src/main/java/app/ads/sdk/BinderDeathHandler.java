/*
 * Fails the owning ServiceConnector's pending calls when its remote binder dies, then resets the
 * connection while holding the connector's lock.
 */
package app.ads.sdk;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;

public final class BinderDeathHandler implements IBinder.DeathRecipient {
    public final ServiceConnector owner;

    public BinderDeathHandler(ServiceConnector owner) {
        this.owner = owner;
    }

    @Override
    public final void binderDied() {

        ServiceConnector component = this.owner;
        component.logger.d("reportBinderDeath");

        wiring.Bindings.checkValue(component.connectionRef.get());

        component.logger.d("%s : Binder has died.", component.serviceName);

        // Each pending call gets its own RemoteException, whose message is the service name
        // followed by " : Binder has died.".
        for (PendingCall call : (ArrayList<PendingCall>) component.pendingCalls) {
            String name = String.valueOf(component.serviceName);
            RemoteException error = new RemoteException(name.concat(" : Binder has died."));
            TaskCompletionSource completionSource = call.completionSource;

            // trySetException returns false rather than throwing when the task is already
            // complete, so calls finished elsewhere keep their result.
            if (completionSource != null) completionSource.trySetException(error);
        }
        component.pendingCalls.clear();
        synchronized (component.lock) {
            component.resetConnection();
        }
    }
}
