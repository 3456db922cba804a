/*
 * Holds one ResultItemBuilder in a final field that only the constructor sets.
 */
package app.proto;

public final class ItemWrapper {
    public final app.proto.ResultItemBuilder item;

    public ItemWrapper(ResultItemBuilder item) {
        this.item = item;
    }
}
