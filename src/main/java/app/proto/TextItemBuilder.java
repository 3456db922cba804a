/*
 * Builder whose working message starts from the shared TextItem default instance.
 */
package app.proto;

import d8.a0_2;

public final class TextItemBuilder extends a0_2 {
    public TextItemBuilder() {
        super(TextItem.DEFAULT_INSTANCE);
    }
}
