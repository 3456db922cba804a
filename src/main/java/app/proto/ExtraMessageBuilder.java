/*
 * Builder whose superclass constructor receives ExtraMessage's shared DEFAULT_INSTANCE.
 */
package app.proto;

public final class ExtraMessageBuilder extends
        d8.a0_2 {
    public ExtraMessageBuilder() {
        super(app.proto.ExtraMessage.DEFAULT_INSTANCE);
    }
}
