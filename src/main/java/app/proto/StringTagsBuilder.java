/*
 * Wraps a StringTagsMessageBuilder to read and add entries in the stringTags map of the
 * StringTagsMessage held in the builder's field b. Before putStringTag puts a key and value, it
 * swaps in the result of c() whenever the map's a_3 flag is false.
 */
package app.proto;

import java.util.Collections;
import java.util.Map;

public final class StringTagsBuilder {
    public final StringTagsMessageBuilder builder;

    public StringTagsBuilder(final StringTagsMessageBuilder builder) {
        this.builder = builder;
    }

    public final e8.b_2 getStringTagsMap() {
        // Returns a read-only live view, so entries added later by putStringTag appear in it, but
        // the view cannot change the map.
        final Map map = Collections.unmodifiableMap((Map<?, ?>)Collections.unmodifiableMap(((StringTagsMessage) this.builder.b).stringTags));
        return new e8.b_2(map);
    }

    public final void putStringTag(final e8.b_2 map, final String key, final String value) {
        final d8.a0_2 builder = this.builder;
        builder.c();
        // The message is taken from b only after c() has run, and stringTags is read from that
        // message.
        final StringTagsMessage message = (StringTagsMessage) builder.b;
        final d8.x0_2 stringTags = message.stringTags;
        // Copy the map before writing if it is not mutable.
        if (!stringTags.a_3) {
            message.stringTags = stringTags.c();
        }
        message.stringTags.put(key, value);
    }
}
