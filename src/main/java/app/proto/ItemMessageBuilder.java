/*
 * Builder whose superclass constructor receives ItemMessage's shared DEFAULT_INSTANCE.
 */
package app.proto;

public final class ItemMessageBuilder extends
        d8.a0_2 {
    public ItemMessageBuilder() {
        super(app.proto.ItemMessage.DEFAULT_INSTANCE);
    }
}
