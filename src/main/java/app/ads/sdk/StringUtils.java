/*
 * Offers one static helper; it appends to the caller's builder in place, so reusing that builder
 * for a second index keeps the first index's text.
 */
package app.ads.sdk;

/**
 * String helpers the screens share.
 */
public final class StringUtils {

    /**
     * Appends index and then suffix to builder and returns the whole text, e.g. "Characters_" with
     * 3 and ".png" gives "Characters_3.png".
     */
    public static String concatWithIndex(StringBuilder builder, int index, String suffix) {
        return builder.append(index).append(suffix).toString();
    }
}
