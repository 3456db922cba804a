/*
 * Immutable record of three integer dimensions, a label, a hint and an enabled flag, all set once
 * by the constructor.
 */
package app.color;

public final class ColorSpec {
    public final String label;
    public final int width;
    public final boolean enabled;
    public final String hint;
    public final int height;
    public final int depth;

    /**
     * Arguments arrive as width, height, depth, label, hint, enabled, which differs from the field
     * declaration order.
     */
    public ColorSpec(final int width, final int height, final int depth, final String label, final String hint, final boolean enabled) {
        this.label = label;
        this.width = width;
        this.enabled = enabled;
        this.hint = hint;
        this.height = height;
        this.depth = depth;
    }
}
