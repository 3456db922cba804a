package app.proto;

public final class IdfaBuilder extends d8.a0_2 {
    public IdfaBuilder() {
        super(IdfaInfo.DEFAULT_INSTANCE);
    }
}
