/*
 * Comparator base whose reverse() wraps this instance in a new ReversedComparator on each call.
 */
package app.ads.sdk;

import java.util.Comparator;

public abstract class ReversibleComparator implements Comparator {
    public ReversibleComparator reverse() {
        return new ReversedComparator(this);
    }
}
