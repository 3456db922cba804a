/*
 * Message type with a two-part value: value_, typed as d8.d0_2, and the int valueCase_. The
 * constructor leaves value_ null and valueCase_ at 0. Its l method answers by ordinal, where 2
 * yields a d8.k1_2 built from the default instance, the two field names, and nine message classes
 * ranging from TextItem to DeviceInfo. newBuilder goes through the shared DEFAULT_INSTANCE, and
 * the static block creates that instance before registering it with d8.d0_2.w, so newBuilder
 * depends on the static block having run.
 */
package app.proto;

public final class ResultMessage extends d8.d0_2 {
    public ResultMessage() {
        this.valueCase_ = 0;
    }

    /**
     * Calls k() on the shared default instance and casts the result to ResultMessageBuilder, the
     * same type that the ordinal 4 branch of l creates.
     */
    public static app.proto.ResultMessageBuilder newBuilder() {
        return (app.proto.ResultMessageBuilder)
                app.proto.ResultMessage.DEFAULT_INSTANCE.k();
    }
    // Dispatches on the ordinal of the requested operation.
    @Override
    public final java.lang.Object l(
            d8.c0_2 method) {
        switch (method.ordinal()) {
            case 2: {
                // The two field names come first, then the nine classes, so any reordering changes
                // what the d8.k1_2 receives at each position.
                java.lang.Object objects[] = {
                        "value_",
                        "valueCase_",
                        app.proto.TextItem.class,
                        app.proto.ImageItem.class,
                        app.proto.ResultItem.class,
                        app.proto.BatchRequest.class,
                        app.proto.AudioItem.class,
                        app.proto.ResultValue.class,
                        app.proto.VersionedContent.class,
                        app.proto.LinkItem.class,
                        app.proto.DeviceInfo.class,
                };
                java.lang.String info =
                        "";
                return new d8.k1_2(
                        DEFAULT_INSTANCE, info, objects);
            }
            case 3:
                return new app.proto.ResultMessage();
            case 4:
                return new app.proto.ResultMessageBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                d8.b0_2 parser =
                        PARSER;
                // The volatile PARSER is re-read under the class lock, so concurrent first
                // requests store and return one d8.b0_2.
                if (parser == null) {
                    synchronized (app.proto.ResultMessage.class) {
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
        // Thrown for any ordinal other than 0 through 6.
        throw new UnsupportedOperationException();
    }
    /**
     * Set only by code outside this class; the constructor leaves it null.
     */
    public d8.d0_2 value_;
    public int valueCase_;
    public static final app.proto.ResultMessage DEFAULT_INSTANCE;
    public static volatile d8.b0_2 PARSER;
    static {
        app.proto.ResultMessage defaultInstance = new app.proto.ResultMessage();
        DEFAULT_INSTANCE = defaultInstance;
        d8.d0_2.w(
                ResultMessage.class, defaultInstance);
    }
}
