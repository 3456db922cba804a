/*
 * Builder whose superclass constructor receives GenericMessage's shared DEFAULT_INSTANCE.
 */
package app.proto;

public final class GenericMessageBuilder
        extends d8.a0_2 {
    public GenericMessageBuilder() {
        super(app.proto.GenericMessage.DEFAULT_INSTANCE);
    }
}
