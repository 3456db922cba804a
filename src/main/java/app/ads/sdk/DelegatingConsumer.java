/*
 * Consumer bound to an ad size and a kind code; accept casts its target by kind and hands it the
 * size, kind 0 to SizeReceiver.setAdSize and any other kind to zzdg.zze.
 */
package app.ads.sdk;

import com.google.android.gms.ads.internal.client.zzdg;
import com.google.android.gms.ads.internal.client.zzs;

public final class DelegatingConsumer implements ListenerAction, CallbackAction {
    public final int kind;
    public final zzs adSize;

    public DelegatingConsumer(zzs adSize, int kind) {
        this.kind = kind;
        this.adSize = adSize;
    }

    @Override
    public final void accept(Object obj) {
        try {
            int kind = this.kind;
            zzs adSize = this.adSize;
            switch (kind) {
                case 0:
                    ((SizeReceiver) obj).setAdSize(adSize);
                    break;
                default:
                    ((zzdg) obj).zze(adSize);
                    break;
            }
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves unwrapped, because sneakyThrow's
            // generic cast lets it pass through accept, which declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
