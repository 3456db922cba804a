/*
 * Builder whose working message starts from the shared AudioItem default instance.
 */
package app.proto;

import d8.a0_2;

public final class AudioItemBuilder extends a0_2 {
    public AudioItemBuilder() {
        super(AudioItem.DEFAULT_INSTANCE);
    }
}
