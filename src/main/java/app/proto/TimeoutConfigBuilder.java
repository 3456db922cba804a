package app.proto;

public final class TimeoutConfigBuilder extends d8.a0_2 {
    public TimeoutConfigBuilder() {
        super(TimeoutConfigDefaults.defaultInstance);
    }
}
