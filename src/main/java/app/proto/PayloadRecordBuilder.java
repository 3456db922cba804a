/*
 * Builder whose working message starts from the shared PayloadRecord default instance.
 */
package app.proto;

import d8.a0_2;

public final class PayloadRecordBuilder extends a0_2 {
    public PayloadRecordBuilder() {
        super(PayloadRecord.DEFAULT_INSTANCE);
    }
}
