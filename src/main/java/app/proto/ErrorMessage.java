/*
 * Message type named by the fields errorType_ and message_, with all behaviour in l. Ordinals 0
 * and 1 give constant answers, 2 gives a d8.k1_2 built from the default instance and those two
 * names, 3 and 4 give a fresh ErrorMessage or ErrorMessageBuilder, 5 gives the shared default, and
 * 6 gives a parser that is created lazily and then reused. The static block creates
 * DEFAULT_INSTANCE and registers it through d8.d0_2.w.
 */
package app.proto;

public final class ErrorMessage extends d8.d0_2 {
    public ErrorMessage() {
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
                java.lang.Object objects[] = {
                        "errorType_",
                        "message_",
                };
                java.lang.String info =
                        "";
                // A new array and d8.k1_2 are made per call, so callers should not rely on
                // identity.
                return new d8.k1_2(DEFAULT_INSTANCE, info, objects);
            }
            case 3:
                return new app.proto.ErrorMessage();
            case 4:
                return new app.proto.ErrorMessageBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // The volatile PARSER is checked outside and again inside the class lock, so only
                // one d8.b0_2 is ever stored, even under concurrent first requests.
                d8.b0_2 parser = PARSER;
                if (parser == null) {
                    synchronized (app.proto.ErrorMessage.class) {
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
        // Ordinals other than 0 through 6 end here.
        throw new UnsupportedOperationException();
    }
    public static final app.proto.ErrorMessage DEFAULT_INSTANCE;
    public static volatile d8.b0_2 PARSER;
    static {
        app.proto.ErrorMessage defaultInstance = new app.proto.ErrorMessage();
        DEFAULT_INSTANCE = defaultInstance;
        d8.d0_2.w(ErrorMessage.class, defaultInstance);
    }
}
