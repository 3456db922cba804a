package app.proto;

public final class ServiceBuilder extends d8.a0_2 {
    public ServiceBuilder() {
        super(SharedPayloadMessage.defaultInstance);
    }
}
