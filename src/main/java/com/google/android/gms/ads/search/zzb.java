/*
 * Builder that forwards class and bundle pairs and NetworkExtras to a zzdw instance it owns and
 * stores a query string. Every setter returns this, so the calls can be chained.
 */
package com.google.android.gms.ads.search;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzdw;
import com.google.android.gms.ads.mediation.NetworkExtras;

public final class zzb {

    public String query;
    public final zzdw requestBuilder = new zzdw();
    public final zzb zzb(Class cls, Bundle bundle) {
        this.requestBuilder.zzo(cls, bundle);
        return this;
    }
    public final zzb zzc(NetworkExtras networkExtras) {
        this.requestBuilder.zzs(networkExtras);
        return this;
    }
    public final zzb zzd(Class cls, Bundle bundle) {
        this.requestBuilder.zzr(cls, bundle);
        return this;
    }
    public final zzb zze(String query) {
        this.query = query;
        return this;
    }
}
