/*
 * Builder for TypedValue messages, starting from its shared default instance.
 */
package app.proto;

import d8.a0_2;

public final class TypedValueBuilder extends a0_2 {
    public TypedValueBuilder() {
        super(TypedValue.DEFAULT_INSTANCE);
    }
}
