/*
 * Builder whose working message starts from the shared PayloadMessage default instance.
 */
package app.proto;

import d8.a0_2;

public final class PayloadMessageBuilder extends a0_2 {
    public PayloadMessageBuilder() {
        super(PayloadMessage.DEFAULT_INSTANCE);
    }
}
