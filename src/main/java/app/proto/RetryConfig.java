/*
 * Message type holding two nested messages: retryPolicy_ of type ResourceIds and timeoutPolicy_ of
 * type ItemMessage. Method l serves operation requests by ordinal, and RetryConfigBuilder is its
 * builder. The two getters never return null, because a field that is unset falls back to its
 * type's DEFAULT_INSTANCE. The static block creates DEFAULT_INSTANCE and registers it via
 * d8.d0_2.w, so getters and l can use it as soon as the class loads.
 */
package app.proto;

public final class RetryConfig extends d8.d0_2 {
    public static final RetryConfig DEFAULT_INSTANCE;
    public static volatile d8.b0_2 PARSER;
    /**
     * Null until assigned; read it through getRetryPolicy, which swaps null for the default.
     */
    public ResourceIds retryPolicy_;
    public ItemMessage timeoutPolicy_;

    @Override
    public final Object l(d8.c0_2 operation) {
        // Ordinals outside 0 to 6 throw UnsupportedOperationException.
        switch (operation.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"retryPolicy_", "timeoutPolicy_"};
                return new d8.k1_2(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new RetryConfig();
            case 4:
                return new RetryConfigBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                d8.b0_2 currentParser = PARSER;
                if (currentParser == null) {
                    // The second read under the lock stops two threads that both saw null from
                    // each creating a parser.
                    synchronized (RetryConfig.class) {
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

    /**
     * Example: on a fresh new RetryConfig(), retryPolicy_ is null, so this returns
     * ResourceIds.DEFAULT_INSTANCE instead of null.
     */
    public final ResourceIds getRetryPolicy() {
        ResourceIds resourceIds = this.retryPolicy_;
        if (resourceIds == null) {
            resourceIds = ResourceIds.DEFAULT_INSTANCE;
        }
        return resourceIds;
    }

    /**
     * Same fallback as getRetryPolicy: a null timeoutPolicy_ yields ItemMessage.DEFAULT_INSTANCE,
     * so callers can chain calls without null checks.
     */
    public final ItemMessage getTimeoutPolicy() {
        ItemMessage itemMessage = this.timeoutPolicy_;
        if (itemMessage == null) {
            itemMessage = ItemMessage.DEFAULT_INSTANCE;
        }
        return itemMessage;
    }

    static {
        // DEFAULT_INSTANCE is assigned before d8.d0_2.w receives it, so the field is set during
        // that call.
        RetryConfig retryConfig;
        retryConfig = new RetryConfig();
        DEFAULT_INSTANCE = retryConfig;
        d8.d0_2.w(RetryConfig.class, retryConfig);
    }
}
