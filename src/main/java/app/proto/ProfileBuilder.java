/*
 * Builder that passes Profile.DEFAULT_INSTANCE to its d8.a0_2 superclass constructor.
 */
package app.proto;

public final class ProfileBuilder extends d8.a0_2 {
    public ProfileBuilder() {
        super(Profile.DEFAULT_INSTANCE);
    }
}
