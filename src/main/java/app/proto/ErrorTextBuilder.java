/*
 * Builder whose superclass constructor receives ErrorText's shared DEFAULT_INSTANCE.
 */
package app.proto;

public final class ErrorTextBuilder extends
        d8.a0_2 {
    public ErrorTextBuilder() {
        super(app.proto.ErrorText.DEFAULT_INSTANCE);
    }
}
