/*
 * Builder for StringTagsMessage messages, starting from their shared default instance.
 */
package app.proto;

import d8.a0_2;

public final class StringTagsMessageBuilder extends a0_2 {
    public StringTagsMessageBuilder() {
        super(StringTagsMessage.DEFAULT_INSTANCE);
    }
}
