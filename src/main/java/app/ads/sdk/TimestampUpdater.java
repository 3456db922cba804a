/*
 * Signal collector that reflectively calls a static method returning a long and writes the result
 * into a shared TimingMessage builder as the timestamp; when a non-zero interval was given it also
 * stores the difference and the interval.
 */
package app.ads.sdk;

import java.lang.reflect.InvocationTargetException;

public final class TimestampUpdater extends ReflectiveSignal {
    public final long interval;

    public TimestampUpdater(SignalContext context, CollectorConfig config, long interval, int i) {
        // Passes two fixed strings and the value 25 to the base class, along with the context,
        // config and i.
        super(context, "hIbo0WHjc5N2XBD7HI+Mwh9BXu/nIzOhdTaHZ1DPjeizuR48SZNCpBdtOxY4cHlb", "mLbfRIQxtPVbZphUgAhWqMeuqa25Ale/5rz8vv9YVkc=", config, i, 25);
        this.interval = interval;
    }

    @Override
    public final void runAndRecord() throws IllegalAccessException, InvocationTargetException {
        // invoke with a null target requires a static method; the result is unboxed, so a null
        // return would throw.
        long longValue = ((Long) super.method.invoke(null)).longValue();
        // All writes happen under the builder's lock, each preceded by copyOnWrite.
        synchronized (this.builder) {
            MessageBuilder builder = this.builder;
            builder.copyOnWrite();
            TimingMessage.setTimestamp((TimingMessage) builder.instance, longValue);
            long interval = this.interval;
            if (interval != 0) {
                MessageBuilder elapsedBuilder = this.builder;
                elapsedBuilder.copyOnWrite();
                // Elapsed is the value minus the interval, e.g. value 1500 with interval 1000
                // stores 500; an interval of 0 skips both extra fields.
                TimingMessage.setElapsed((TimingMessage) elapsedBuilder.instance, longValue - interval);
                MessageBuilder intervalBuilder = this.builder;
                long savedInterval = this.interval;
                intervalBuilder.copyOnWrite();
                TimingMessage.setInterval((TimingMessage) intervalBuilder.instance, savedInterval);
            }
        }
    }
}
