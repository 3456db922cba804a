/*
 * Message type holding a single string, errorText_, which every new instance, including the
 * default one, starts as the empty string rather than null. Its l method returns, by ordinal, a
 * constant byte or null, a d8.k1_2 naming errorText_, a fresh ErrorText or ErrorTextBuilder, the
 * shared DEFAULT_INSTANCE, or a lazily made parser. The static block builds DEFAULT_INSTANCE
 * through the same constructor and hands it to d8.d0_2.w.
 */
package app.proto;

public final class ErrorText extends d8.d0_2 {
    public ErrorText() {
        errorText_ = "";
    }

    public java.lang.String errorText_;
    public static final app.proto.ErrorText DEFAULT_INSTANCE;
    /**
     * Null until the first ordinal 6 call; volatile makes the later assignment visible to other
     * threads.
     */
    public static volatile d8.b0_2 PARSER;
    // Dispatches on the ordinal of the requested operation.
    @Override
    public final java.lang.Object l(
            d8.c0_2 method) {
        switch (method.ordinal()) {
            case 2: {
                java.lang.Object objects[] = {
                        "errorText_",
                };
                java.lang.String info =
                        "";
                return new d8.k1_2(
                        DEFAULT_INSTANCE, info, objects);
            }
            case 3:
                return new app.proto.ErrorText();
            case 4:
                return new app.proto.ErrorTextBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // A single read of the volatile field, then a re-check under the class lock, means
                // concurrent first calls share one d8.b0_2 instead of each storing its own.
                d8.b0_2 parser =
                        PARSER;
                if (parser == null) {
                    synchronized (app.proto.ErrorText.class) {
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
        // Any ordinal outside 0 through 6 throws.
        throw new UnsupportedOperationException();
    }
    static {
        app.proto.ErrorText defaultInstance = new app.proto.ErrorText();
        DEFAULT_INSTANCE = defaultInstance;
        d8.d0_2.
                w(ErrorText.class, defaultInstance);
    }
}
