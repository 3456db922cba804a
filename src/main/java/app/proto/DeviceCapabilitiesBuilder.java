package app.proto;

public final class DeviceCapabilitiesBuilder extends d8.a0_2 {
    public DeviceCapabilitiesBuilder() {
        super(MapItem.defaultInstance);
    }
}
