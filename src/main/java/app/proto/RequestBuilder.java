package app.proto;

import d8.a0_2;

public final class RequestBuilder extends a0_2 {
    public RequestBuilder() {
        super(StringTagsMessage.DEFAULT_INSTANCE);
    }
}
