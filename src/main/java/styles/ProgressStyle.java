/*
 * Plain mutable holder; callers set both fields directly, with no checks.
 */
package styles;

/**
 * How a LoadingDialog's indicator looks: its size in dp and its kind of animation.
 */
public final class ProgressStyle {
    public int size;
    public int type;
}
