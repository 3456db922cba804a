/*
 * Message type whose method l answers by operation ordinal; its field-name array lists timestamp_
 * and sessionTimestamp_. The builder request returns a new SessionTimestampsBuilder, and the
 * parser request returns a single parser created on first use. The static block builds
 * DEFAULT_INSTANCE and registers it with d8.d0_2.w before l can hand it out.
 */
package app.proto;

public final class SessionTimestamps extends d8.d0_2 {
    public static final SessionTimestamps DEFAULT_INSTANCE;
    public static volatile d8.b0_2 PARSER;

    @Override // d8.d0_2
    public final Object l(d8.c0_2 operation) {
        switch (operation.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // A new array and d8.k1_2 are made on every call, each paired with
                // DEFAULT_INSTANCE.
                Object[] objects = {"timestamp_", "sessionTimestamp_"};
                return new d8.k1_2(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new SessionTimestamps();
            case 4:
                return new SessionTimestampsBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The fast path skips locking once PARSER is set; the locked re-read handles the
                // first concurrent calls.
                d8.b0_2 currentParser = PARSER;
                if (currentParser == null) {
                    synchronized (SessionTimestamps.class) {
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
        // The instance is created and stored before registration, so DEFAULT_INSTANCE is never
        // null after class load.
        SessionTimestamps sessionTimestamps = new SessionTimestamps();
        DEFAULT_INSTANCE = sessionTimestamps;
        d8.d0_2.w(SessionTimestamps.class, sessionTimestamps);
    }
}
