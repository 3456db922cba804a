/*
 * Builder that passes Schedule.DEFAULT_INSTANCE to its d8.a0_2 superclass constructor.
 */
package app.proto;

public final class ScheduleBuilder extends d8.a0_2 {
    public ScheduleBuilder() {
        super(Schedule.DEFAULT_INSTANCE);
    }
}
