/*
 * Builder that passes Metrics.DEFAULT_INSTANCE to its d8.a0_2 superclass constructor.
 */
package app.proto;

public final class MetricsBuilder extends d8.a0_2 {
    public MetricsBuilder() {
        super(Metrics.DEFAULT_INSTANCE);
    }
}
