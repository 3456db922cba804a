/*
 * Supplies a MapPair built from two maps fetched from its holders on each get call. Both holders
 * are cast to MapProvider there, so the first argument must be one too.
 */
package app.ads.sdk;

import java.util.Map;

public final class MapPairProvider implements Supplier {
    public final ProviderHolder first;
    public final ProviderHolder second;

    @Override
    public final Object get() {
        Map firstMap = ((MapProvider) this.first).get();
        Map secondMap = ((MapProvider) this.second).get();
        return new MapPair(firstMap, secondMap);
    }

    public MapPairProvider(Provider provider, MapProvider mapProvider) {
        this.first = provider;
        this.second = mapProvider;
    }
}
