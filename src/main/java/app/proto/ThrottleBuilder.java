package app.proto;

public final class ThrottleBuilder extends d8.a0_2 {
    public ThrottleBuilder() {
        super(ResultMessage.defaultInstance);
    }
}
