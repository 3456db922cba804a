package app.ads2;

/**
 * Matches no character. Use the shared INSTANCE, since it holds no state.
 */
public final class RejectAllCharMatcher extends CharMatcherBase {
    public static final RejectAllCharMatcher INSTANCE = new RejectAllCharMatcher();

    @Override
    public final boolean matches(char c) {
        return false;
    }
}
