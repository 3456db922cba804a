/*
 * Binds the given IBinder to BaseBinderProxy under a fixed interface descriptor string.
 */
package app.ads.sdk;

import android.os.IBinder;

public final class GassServiceProxy extends BaseBinderProxy {
    public GassServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.gass.internal.IGassService");
    }
}
