/*
 * Builder whose working message starts from the shared RequestMessage default instance.
 */
package app.proto;

import d8.a0_2;

public final class RequestMessageBuilder extends a0_2 {
    public RequestMessageBuilder() {
        super(RequestMessage.DEFAULT_INSTANCE);
    }
}
