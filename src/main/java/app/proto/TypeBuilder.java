package app.proto;

import d8.a0_2;

public final class TypeBuilder extends a0_2 {
    public TypeBuilder() {
        super(TypedValue.DEFAULT_INSTANCE);
    }
}
