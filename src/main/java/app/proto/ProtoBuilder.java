package app.proto;

import d8.a0_2;

public final class ProtoBuilder extends a0_2 {
    public ProtoBuilder() {
        super(LinkItem.DEFAULT_INSTANCE);
    }
}
