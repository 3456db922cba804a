/*
 * Anything that can report an integer count through count().
 */
package app.ads.sdk;

public interface Countable {
    int count();
}
