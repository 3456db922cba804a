/*
 * Message type with one repeated field, batch_, whose element class is BatchItem. Its one method,
 * l, picks a fixed result by the ordinal of the requested operation: a new instance, a new
 * BatchRequestBuilder, the shared default instance or a lazily made parser. The static block
 * builds the default instance and hands it to d8.d0_2.w when the class loads, so l can return it
 * from then on.
 */
package app.proto;

public final class BatchRequest extends d8.d0_2 {
    public static final BatchRequest defaultInstance;
    public static volatile d8.b0_2 parser;
    /**
     * Every new instance starts with the shared d8.j1_2.a value until the field is replaced.
     */
    public d8.h0_2 batch_ = d8.j1_2.a;

    @Override // d8.d0_2
    public final Object l(d8.c0_2 operation) {
        // Ordinals 0 through 6 each map to one fixed result; any other ordinal throws
        // UnsupportedOperationException.
        switch (operation.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"batch_", BatchItem.class};
                return new d8.k1_2(defaultInstance, "", objects);
            case 3:
                return new BatchRequest();
            case 4:
                return new BatchRequestBuilder();
            case 5:
                return defaultInstance;
            case 6:
                d8.b0_2 currentParser = parser;
                if (currentParser == null) {
                    // The volatile field is read again under the class lock, so racing threads
                    // create only one parser and all of them return it.
                    synchronized (BatchRequest.class) {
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
        // The default instance is stored in the field before it is passed to d8.d0_2.w, so the
        // field is already set when that call runs.
        BatchRequest batchRequest = new BatchRequest();
        defaultInstance = batchRequest;
        d8.d0_2.w(BatchRequest.class, batchRequest);
    }
}
