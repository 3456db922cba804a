/*
 * Builder for SharedPayloadMessage messages, starting from their shared default instance.
 */
package app.proto;

public final class SharedPayloadMessageBuilder extends d8.a0_2 {
    public SharedPayloadMessageBuilder() {
        super(SharedPayloadMessage.defaultInstance);
    }
}
