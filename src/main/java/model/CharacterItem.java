/*
 * Immutable value that DataLoader builds from each object of the characters array.
 */
package model;

/**
 * One character of the catalog: its image URL, its external link, and whether it starts locked.
 */
public final class CharacterItem {
    public final String url;
    /**
     * Empty when the JSON omits it.
     */
    public final String external;
    public final boolean locked;

    public CharacterItem(String url, String external, boolean locked) {
        this.url = url;
        this.external = external;
        this.locked = locked;
    }
}
