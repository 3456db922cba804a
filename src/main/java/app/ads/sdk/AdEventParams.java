/*
 * Immutable holder that bundles an event configuration, two wrapped URLs, a click-signal list and
 * a nullable request code, each assigned once in the constructor and read directly.
 */
package app.ads.sdk;

public final class AdEventParams extends AdEventBase {
    public final EventConfig config;
    public final ObjectWrapper clickUrl;
    public final ObjectWrapper recordUrl;
    public final SignalList clickSignals;
    public final Integer requestCode;

    public AdEventParams(EventConfig config, ObjectWrapper clickUrl, ObjectWrapper recordUrl, SignalList clickSignals, Integer requestCode) {
        this.config = config;
        this.clickUrl = clickUrl;
        this.recordUrl = recordUrl;
        this.clickSignals = clickSignals;
        this.requestCode = requestCode;
    }
}
