/*
 * Its matches method always returns false, so it accepts no character. Callers share INSTANCE.
 */
package app.ads.sdk;

import com.google.common.base.CharMatcher;

public final class RejectAllCharMatcher extends CharMatcher {
    public static final RejectAllCharMatcher INSTANCE = new RejectAllCharMatcher();

    @Override
    public final boolean matches(char c) {
        return false;
    }
}
