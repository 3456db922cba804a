/*
 * Holds a single shared d8.w0_2 instance created once at class load.
 */
package app.proto;

public abstract class DefaultValues {
    public static final d8.w0_2 defaults = new d8.w0_2(
            d8.m2_2.a,
            d8.m2_2.a,
            ""
    );
}
