/*
 * Builder whose superclass constructor receives SummaryMessage's shared DEFAULT_INSTANCE.
 */
package app.proto;

public final class SummaryMessageBuilder extends
        d8.a0_2 {
    public SummaryMessageBuilder() {
        super(app.proto.SummaryMessage.DEFAULT_INSTANCE);
    }
}
