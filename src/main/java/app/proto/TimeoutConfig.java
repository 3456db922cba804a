/*
 * Message type whose field-name array lists loadTimeoutMs_ and showTimeoutMs_; method l returns a
 * fixed result for each operation ordinal from 0 to 6. Builders come from the shared
 * MessageBuilderFactory instead of a dedicated class. A static block creates DEFAULT_INSTANCE and
 * registers it with d8.d0_2.w.
 */
package app.proto;

public final class TimeoutConfig extends d8.d0_2 {
    public static final TimeoutConfig DEFAULT_INSTANCE;
    public static volatile d8.b0_2 PARSER;

    @Override
    public final Object l(d8.c0_2 operation) {
        switch (operation.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Only names are listed here, paired with DEFAULT_INSTANCE in a new d8.k1_2.
                Object[] objects = {"loadTimeoutMs_", "showTimeoutMs_"};
                return new d8.k1_2(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new TimeoutConfig();
            case 4:
                // Arguments 5 and null select this type's builder from the shared factory;
                // DeviceCapabilities passes 6.
                return new MessageBuilderFactory(5, null);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                d8.b0_2 currentParser = PARSER;
                if (currentParser == null) {
                    // Locking on the class and re-reading PARSER keeps the parser single even when
                    // the first calls race.
                    synchronized (TimeoutConfig.class) {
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
        // DEFAULT_INSTANCE is set here once, before registration, and the static final field
        // cannot change afterward.
        TimeoutConfig timeoutConfig;
        timeoutConfig = new TimeoutConfig();
        DEFAULT_INSTANCE = timeoutConfig;
        d8.d0_2.w(TimeoutConfig.class, timeoutConfig);
    }
}
