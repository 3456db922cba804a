/*
 * Keeps one SharedPayloadMessageBuilder, stored as given, with no null check.
 */
package app.proto;

public final class ServiceHolder {
    public final SharedPayloadMessageBuilder builder;

    public ServiceHolder(SharedPayloadMessageBuilder builder) {
        this.builder = builder;
    }
}
