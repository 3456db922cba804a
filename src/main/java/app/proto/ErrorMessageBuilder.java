/*
 * Builder whose superclass constructor receives ErrorMessage's shared DEFAULT_INSTANCE.
 */
package app.proto;

public final class ErrorMessageBuilder extends
        d8.a0_2 {
    public ErrorMessageBuilder() {
        super(app.proto.ErrorMessage.DEFAULT_INSTANCE);
    }
}
