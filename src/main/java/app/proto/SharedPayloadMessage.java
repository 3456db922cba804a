/*
 * Message type pairing a ResultMessage in sharedData_ with a PayloadMessage in payload_. Both stay
 * null after construction because the constructor assigns nothing. The l method returns, by
 * ordinal, a constant byte or null, a d8.k1_2 built from the default instance and the names
 * sharedData_ and payload_, a new instance or SharedPayloadMessageBuilder, the shared
 * DEFAULT_INSTANCE, or a parser made once and reused. The static block sets DEFAULT_INSTANCE and
 * then hands it to d8.d0_2.w.
 */
package app.proto;

public final class SharedPayloadMessage extends d8.d0_2 {
    public SharedPayloadMessage() {
    }

    // Dispatches on the ordinal of the requested operation.
    @Override
    public final java.lang.Object l(
            d8.c0_2 method) {
        switch (method.ordinal()) {
            case 2: {
                java.lang.Object objects[] = {
                        "sharedData_",
                        "payload_",
                };
                java.lang.String info =
                        "";
                // A new array and d8.k1_2 come back on each call; only the default instance behind
                // them is shared.
                return new d8.k1_2(
                        DEFAULT_INSTANCE, info, objects);
            }
            case 3:
                return new app.proto.SharedPayloadMessage();
            case 4:
                return new app.proto.SharedPayloadMessageBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Double-checked locking on the volatile PARSER, so racing first calls create one
                // d8.b0_2 and later calls return it without locking.
                d8.b0_2 parser =
                        PARSER;
                if (parser == null) {
                    synchronized (app.proto.SharedPayloadMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new d8.b0_2();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case 0:
                return (byte) 1;
            case 1:
                return null;
        }
        // Any ordinal outside 0 through 6 reaches this throw.
        throw new UnsupportedOperationException();
    }
    /**
     * Typed to the concrete ResultMessage, so this message nests the value-holding ResultMessage.
     */
    public app.proto.ResultMessage sharedData_;
    public app.proto.PayloadMessage payload_;

    public static volatile d8.b0_2 PARSER;

    public static final app.proto.SharedPayloadMessage DEFAULT_INSTANCE;
    static {
        // PARSER is declared above DEFAULT_INSTANCE, but neither has an initializer, so this block
        // alone decides their starting values: the instance is set here and PARSER stays null.
        app.proto.SharedPayloadMessage defaultInstance = new app.proto.SharedPayloadMessage();
        DEFAULT_INSTANCE = defaultInstance;
        d8.d0_2.w(
                SharedPayloadMessage.class, defaultInstance);
    }
}
