/*
 * Builder that passes SessionTimestamps.DEFAULT_INSTANCE to its d8.a0_2 superclass constructor.
 */
package app.proto;

public final class SessionTimestampsBuilder extends d8.a0_2 {
    public SessionTimestampsBuilder() {
        super(SessionTimestamps.DEFAULT_INSTANCE);
    }
}
