package app.proto;

public final class PayloadMessageBuilder extends
        d8.a0_2 {
    public PayloadMessageBuilder() {
        super(app.proto.PayloadMessage.DEFAULT_INSTANCE);
    }
}
