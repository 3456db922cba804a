/*
 * Turns an adapter name and JSON payload into an AdapterWrapper that pairs an adapter with a
 * callback and the name. The constructor used fixes the mode. The factory-only constructor gives a
 * private map, and the registry constructor keeps the registry. The load method branches on mode
 * and casts adapterSource to match, and the RTB path may return null.
 */
package app.ads.sdk;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

// Mode 0 caches created adapters by name; mode 1 looks up RTB adapters.
public final class AdapterCreator implements AdapterLoader {
    public final int mode;
    /**
     * Holds a HashMap of wrappers in mode 0 and an AdapterRegistry in mode 1, and load casts it by
     * mode, so the two must stay paired.
     */
    public final Object adapterSource;
    public final MediationAdapterFactory adapterFactory;

    public AdapterCreator(AdapterRegistry registry, MediationAdapterFactory factory) {
        this.mode = 1;
        this.adapterSource = registry;
        this.adapterFactory = factory;
    }

    public AdapterCreator(MediationAdapterFactory factory) {
        this.mode = 0;
        this.adapterSource = new HashMap<>();
        this.adapterFactory = factory;
    }

    @Override
    public final AdapterWrapper load(String name, JSONObject payload) throws AdapterException {
        switch (this.mode) {
            case 0:
                // Locking on this makes the check and put on the plain HashMap atomic, so
                // concurrent calls for one name share one wrapper and the factory runs once per
                // name.
                synchronized (this) {
                    AdapterWrapper cached = (AdapterWrapper) ((Map) this.adapterSource).get(name);
                    if (cached == null) {
                        // If createAdapter throws, nothing is stored and a later call tries again.
                        MediationAdapter adapter = this.adapterFactory.createAdapter(name, payload);
                        cached = new AdapterWrapper(adapter, new StandardAdapterCallback(), name);
                        ((Map) this.adapterSource).put(name, cached);
                    }
                    return cached;
                }
            default:
                {
                    FeatureFlag flag = FeatureFlags.rtbAdapterFlag;
                    // When true, each call creates a new RTB adapter and the registry is ignored;
                    // neither branch caches.
                    boolean createRtb = (Boolean) zzba.zzc().get(flag);
                    AdapterWrapper wrapper = null;
                    RtbAdapter rtbAdapter;
                    if (createRtb) {
                        try {
                            rtbAdapter = this.adapterFactory.createRtbAdapter(name);
                        } catch (RemoteException e) {
                            AdLog.error("Coundn't create RTB adapter: ", e);
                            // The RemoteException is logged and swallowed, so load returns null
                            // instead of throwing.
                            rtbAdapter = null;
                        }
                    } else {
                        ConcurrentHashMap adapters = ((AdapterRegistry) this.adapterSource).adapters;
                        if (adapters.containsKey(name)) {
                            rtbAdapter = (RtbAdapter) adapters.get(name);
                        } else {
                            rtbAdapter = null;
                        }
                    }
                    if (rtbAdapter != null) {
                        RtbAdapterCallback callback = new RtbAdapterCallback();
                        wrapper = new AdapterWrapper(rtbAdapter, callback, name);
                    }
                    return wrapper;
                }
        }
    }
}
