package app.proto;

public final class ServiceHolder {
    public final ServiceBuilder serviceBuilder;

    public ServiceHolder(ServiceBuilder serviceBuilder2) {
        this.serviceBuilder = serviceBuilder2;
    }
}
