/*
 * Message type described to its d8.k1_2 by the names value_ and valueCase_, followed by five
 * classes from ListItem to VersionedMetadata. Its l method returns, by ordinal, a constant byte or
 * null, that d8.k1_2, a new ValueMessage, a MessageBuilderFactory, the shared DEFAULT_INSTANCE, or
 * a lazily made parser. Unlike the other message types here, its builder request does not return a
 * class-specific builder. The static block creates DEFAULT_INSTANCE and registers it with
 * d8.d0_2.w.
 */
package app.proto;

public final class ValueMessage extends d8.d0_2 {
    public ValueMessage() {
    }
    // Dispatches on the ordinal of the requested operation.
    @Override
    public final java.lang.Object l(d8.c0_2 method) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                // The field names lead and the five classes follow, so order matters to what the
                // d8.k1_2 receives.
                java.lang.Object objects[] = {
                        "value_",
                        "valueCase_",
                        app.proto.ListItem.class,
                        app.proto.MapItem.class,
                        app.proto.RecordItem.class,
                        app.proto.NumberItem.class,
                        app.proto.VersionedMetadata.class,
                };
                java.lang.String info = "";
                return new d8.k1_2(DEFAULT_INSTANCE, info, objects);
            }
            case 3:
                return new app.proto.ValueMessage();
            case 4:
                // Returns a new MessageBuilderFactory built with the argument 9 on each call, not
                // a builder tied to this class's default instance.
                return new app.proto.MessageBuilderFactory(9);
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Reads the volatile PARSER, and only when it is null locks the class and checks
                // again, so just one d8.b0_2 is ever stored.
                d8.b0_2 parser = PARSER;
                if (parser == null) {
                    synchronized (app.proto.ValueMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new d8.b0_2();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        // Ordinals other than 0 through 6 throw here.
        throw new UnsupportedOperationException();
    }
    public static final app.proto.ValueMessage DEFAULT_INSTANCE;
    public static volatile d8.b0_2 PARSER;
    static {
        app.proto.ValueMessage defaultInstance = new app.proto.ValueMessage();
        DEFAULT_INSTANCE = defaultInstance;
        d8.d0_2.w(ValueMessage.class, defaultInstance);
    }
}
