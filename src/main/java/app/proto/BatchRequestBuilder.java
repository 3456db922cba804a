/*
 * Builder for BatchRequest messages, starting from its shared default instance.
 */
package app.proto;

public final class BatchRequestBuilder extends d8.a0_2 {
    public BatchRequestBuilder() {
        super(BatchRequest.defaultInstance);
    }
}
