/*
 * Wraps a single zzq ad value in a result handler, fixed at construction.
 */
package app.ads.sdk;

import com.google.android.gms.ads.internal.client.zzq;

public final class AdResponseHolder extends handlers.ResultHandler {
    public final zzq adInfo;

    public AdResponseHolder(zzq info) {
        this.adInfo = info;
    }
}
