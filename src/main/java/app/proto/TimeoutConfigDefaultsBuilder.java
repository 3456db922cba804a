/*
 * Builder for TimeoutConfigDefaults messages, starting from its shared default instance.
 */
package app.proto;

public final class TimeoutConfigDefaultsBuilder extends d8.a0_2 {
    public TimeoutConfigDefaultsBuilder() {
        super(TimeoutConfigDefaults.defaultInstance);
    }
}
