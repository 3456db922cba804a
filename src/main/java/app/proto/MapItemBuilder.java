/*
 * Builder for MapItem messages, starting from its shared default instance.
 */
package app.proto;

public final class MapItemBuilder extends d8.a0_2 {
    public MapItemBuilder() {
        super(MapItem.defaultInstance);
    }
}
