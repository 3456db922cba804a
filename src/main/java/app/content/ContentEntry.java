package app.content;

/**
 * One mod, map, set or guide: id is its title, image its preview URL, version its description and
 * path its external URL. key joins title, preview and description, as favourites are matched.
 */
public final class ContentEntry {
    public final String id;
    public final String image;
    public final String version;
    public final String path;
    public final String key;

    public ContentEntry(String title, String preview, String description, String externalURL) {
        this.id = title;
        this.image = preview;
        this.version = description;
        this.path = externalURL;
        this.key = title + preview + description;
    }
}
