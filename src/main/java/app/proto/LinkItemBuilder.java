/*
 * Builder for LinkItem messages, starting from its shared default instance.
 */
package app.proto;

import d8.a0_2;

public final class LinkItemBuilder extends a0_2 {
    public LinkItemBuilder() {
        super(LinkItem.DEFAULT_INSTANCE);
    }
}
