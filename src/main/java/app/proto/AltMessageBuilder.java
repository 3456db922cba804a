/*
 * Builder whose superclass constructor receives AltMessage's shared DEFAULT_INSTANCE.
 */
package app.proto;

public final class AltMessageBuilder extends
        d8.a0_2 {
    public AltMessageBuilder() {
        super(app.proto.AltMessage.DEFAULT_INSTANCE);
    }
}
