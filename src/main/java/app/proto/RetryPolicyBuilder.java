/*
 * Builder for ResourceIds, the type of RetryConfig's retryPolicy_ field.
 */
package app.proto;

public final class RetryPolicyBuilder extends d8.a0_2 {
    public RetryPolicyBuilder() {
        super(ResourceIds.DEFAULT_INSTANCE);
    }
}
