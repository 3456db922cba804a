/*
 * Static lists shared by the whole process: DataLoader replaces each one wholesale after a load,
 * and screens read them directly.
 */
package app.navigation;

import java.util.ArrayList;

/**
 * The catalog the splash screen loads, shared by every screen. Entries of mods, maps, sets, news,
 * popular, top and guides are ContentEntry, characters are CharacterItem, sounds and wallpapers
 * are URLs.
 */
public final class Catalog {
    /**
     * Raw lists, so readers cast the elements themselves; they start empty, so reads before a load
     * see no entries rather than null.
     */
    public static ArrayList mods = new ArrayList();
    public static ArrayList maps = new ArrayList();
    public static ArrayList sets = new ArrayList();
    public static ArrayList news = new ArrayList();
    public static ArrayList popular = new ArrayList();
    public static ArrayList top = new ArrayList();
    public static ArrayList characters = new ArrayList();
    public static ArrayList guides = new ArrayList();
    public static ArrayList sounds = new ArrayList();
    public static ArrayList<String> wallpapers = new ArrayList<>();
}
