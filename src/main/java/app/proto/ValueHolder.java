/*
 * Holds one LinkItemBuilder in a final field and has no other members.
 */
package app.proto;

public final class ValueHolder {
    public final LinkItemBuilder builder;

    public ValueHolder(final LinkItemBuilder builder) {
        this.builder = builder;
    }
}
