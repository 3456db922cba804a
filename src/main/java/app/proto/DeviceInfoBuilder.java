/*
 * Builder whose superclass constructor receives DeviceInfo's shared DEFAULT_INSTANCE.
 */
package app.proto;

public final class DeviceInfoBuilder extends
        d8.a0_2 {
    public DeviceInfoBuilder() {
        super(app.proto.DeviceInfo.DEFAULT_INSTANCE);
    }
}
