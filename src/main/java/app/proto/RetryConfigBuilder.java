/*
 * Builder that passes RetryConfig.DEFAULT_INSTANCE to its d8.a0_2 superclass constructor.
 */
package app.proto;

public final class RetryConfigBuilder extends d8.a0_2 {
    public RetryConfigBuilder() {
        super(RetryConfig.DEFAULT_INSTANCE);
    }
}
