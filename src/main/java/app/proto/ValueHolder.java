package app.proto;

public final class ValueHolder {
    public final ProtoBuilder builder;

    public ValueHolder(final ProtoBuilder builder) {
        this.builder = builder;
    }
}
