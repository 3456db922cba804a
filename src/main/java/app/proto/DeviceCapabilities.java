package app.proto;

public final class DeviceCapabilities extends d8.d0_2 {
    public static final DeviceCapabilities defaultInstance;
    public static volatile d8.b0_2 parser;

    @Override
    public final Object l(d8.c0_2 operation) {
        switch (operation.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"openglGpuEnabled_", "opportunityIdPlacementValidation_"};
                return new d8.k1_2(defaultInstance, "", objects);
            case 3:
                return new DeviceCapabilities();
            case 4:
                return new MessageBuilderFactory(6, null);
            case 5:
                return defaultInstance;
            case 6:
                d8.b0_2 currentParser = parser;
                if (currentParser == null) {
                    synchronized (DeviceCapabilities.class) {
                        currentParser = parser;
                        if (currentParser == null) {
                            currentParser = new d8.b0_2();
                            parser = currentParser;
                        }
                    }
                }
                return currentParser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        DeviceCapabilities deviceCapabilities;
        DeviceCapabilities deviceCapabilities2;
        deviceCapabilities = new DeviceCapabilities();
        deviceCapabilities2 = deviceCapabilities;
        defaultInstance = deviceCapabilities2;
        d8.d0_2.w(DeviceCapabilities.class, deviceCapabilities2);
    }
}
