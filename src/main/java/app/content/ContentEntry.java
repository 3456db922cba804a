/*
 * Immutable value holder for one catalog entry, filled once by the constructor, which also derives
 * the matching key from the other fields.
 */
package app.content;

/**
 * One mod, map, set or guide: its title, preview URL, description and external URL. key joins
 * title, preview and description, as favourites are matched.
 */
public final class ContentEntry {
    public final String title;
    public final String preview;
    public final String description;
    public final String externalUrl;
    public final String key;

    public ContentEntry(String title, String preview, String description, String externalURL) {
        this.title = title;
        this.preview = preview;
        this.description = description;
        this.externalUrl = externalURL;
        // Concatenated with no separator, and a null part adds the text "null": title "A", preview
        // null and description "B" give "AnullB".
        this.key = title + preview + description;
    }
}
