package app.proto;

public final class ProbeConfigBuilder extends d8.a0_2 {
    public ProbeConfigBuilder() {
        super(ImageItem.defaultInstance);
    }
}
