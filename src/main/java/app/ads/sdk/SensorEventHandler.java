/*
 * Adapts SensorEventListener so subclasses implement only onSensorEvent; accuracy changes are
 * ignored, and both overrides are final.
 */
package app.ads.sdk;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public abstract class SensorEventHandler implements SensorEventListener {
    public abstract void onSensorEvent(SensorEvent event) ;


    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Do Nothing
    }
    @Override
    public final void onSensorChanged(SensorEvent event) {
        onSensorEvent(event);

    }
}
