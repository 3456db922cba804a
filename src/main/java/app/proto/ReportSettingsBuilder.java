/*
 * Builder that passes ReportSettings.DEFAULT_INSTANCE to its d8.a0_2 superclass constructor.
 */
package app.proto;

public final class ReportSettingsBuilder extends d8.a0_2 {
    public ReportSettingsBuilder() {
        super(ReportSettings.DEFAULT_INSTANCE);
    }
}
