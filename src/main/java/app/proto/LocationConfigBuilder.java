/*
 * Builder that passes LocationConfig.DEFAULT_INSTANCE to its d8.a0_2 superclass constructor.
 */
package app.proto;

public final class LocationConfigBuilder extends d8.a0_2 {
    public LocationConfigBuilder() {
        super(LocationConfig.DEFAULT_INSTANCE);
    }
}
