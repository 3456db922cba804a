/*
 * Turns each pair of ints, booleans or comparator-ordered objects into LESS, EQUAL or GREATER
 * through fromSign.
 */
package app.ads.sdk;

import java.util.Comparator;

public final class ComparisonResult extends ComparisonStep {

    /**
     * Only the sign counts, so a comparator returning 5 or 1 both give GREATER.
     */
    public static final ComparisonStep fromSign(int sign) {
        if (sign < 0) return ComparisonStep.LESS;
        if (sign > 0) return ComparisonStep.GREATER;
        return ComparisonStep.EQUAL;
    }

    /**
     * Comparing directly instead of subtracting avoids overflow, so compareInts(Integer.MIN_VALUE,
     * 1) gives LESS.
     */
    @Override
    public final ComparisonStep compareInts(int a, int b) {
        int sign = 0;
        if (a < b) {
            sign = -1;
        } else if (a > b) {
            sign = 1;
        }
        return fromSign(sign);
    }

    @Override
    public final int size() {
        return 0;
    }

    @Override
    public final ComparisonStep compareWith(Object left, Object right, Comparator comparison) {
        return fromSign(comparison.compare(left, right));
    }

    /**
     * False orders before true: compareBooleans(true, false) reaches the a branch, giving sign 1
     * and GREATER.
     */
    @Override
    public final ComparisonStep compareBooleans(boolean a, boolean b) {
        int sign = 0;
        if (a == b) {
            sign = 0;
        } else if (a) {
            sign = 1;
        } else {
            sign = -1;
        }
        return fromSign(sign);
    }

    /**
     * The checks run on b instead of a, so true orders first: compareBooleansReversed(true, false)
     * sees b false, giving sign -1 and LESS.
     */
    @Override
    public final ComparisonStep compareBooleansReversed(boolean a, boolean b) {
        int sign = 0;
        if (b == a) {
            sign = 0;
        } else if (b) {
            sign = 1;
        } else {
            sign = -1;
        }
        return fromSign(sign);
    }
}
