/*
 * Holds one DeviceInfoBuilder in a final field that only the constructor sets.
 */
package app.proto;

public final class DeviceInfoWrapper {
    public final app.proto.DeviceInfoBuilder builder;

    public DeviceInfoWrapper(DeviceInfoBuilder builder) {
        this.builder = builder;
    }
}
