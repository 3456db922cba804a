/*
 * Message type whose method l picks a result by operation ordinal. The field-name array names
 * openglGpuEnabled_ and opportunityIdPlacementValidation_, and the builder request returns a
 * shared MessageBuilderFactory instead of a builder class of its own. A static block creates
 * DEFAULT_INSTANCE and registers it with d8.d0_2.w at class load.
 */
package app.proto;

public final class DeviceCapabilities extends d8.d0_2 {
    public static final DeviceCapabilities DEFAULT_INSTANCE;
    public static volatile d8.b0_2 PARSER;

    @Override
    public final Object l(d8.c0_2 operation) {
        switch (operation.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The array holds field names only, paired with DEFAULT_INSTANCE in a new d8.k1_2
                // on each call.
                Object[] objects = {"openglGpuEnabled_", "opportunityIdPlacementValidation_"};
                return new d8.k1_2(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new DeviceCapabilities();
            case 4:
                // The builder comes from the shared MessageBuilderFactory, given the arguments 6
                // and null; TimeoutConfig uses the same class with 5.
                return new MessageBuilderFactory(6, null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                d8.b0_2 currentParser = PARSER;
                // This is a double-checked lock on the class object: the unlocked read is the fast
                // path, and the second read under the lock keeps two threads from each installing
                // a parser.
                if (currentParser == null) {
                    synchronized (DeviceCapabilities.class) {
                        currentParser = PARSER;
                        if (currentParser == null) {
                            currentParser = new d8.b0_2();
                            PARSER = currentParser;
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
        deviceCapabilities = new DeviceCapabilities();
        DEFAULT_INSTANCE = deviceCapabilities;
        d8.d0_2.w(DeviceCapabilities.class, deviceCapabilities);
    }
}
