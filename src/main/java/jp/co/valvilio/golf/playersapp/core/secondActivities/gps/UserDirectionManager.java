package jp.co.valvilio.golf.playersapp.core.secondActivities.gps;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.maps.model.Marker;

/**
 * Tracks device orientation using accelerometer and magnetometer sensors.
 * <p>
 * Computes azimuth (in degrees) and, while a {@link DirectionListener} is set, rotates
 * the map's user marker accordingly. Lifecycle-aware: registers/unregisters sensor
 * listeners on resume/pause and cleans up on destroy.
 */
public class UserDirectionManager implements LifecycleObserver, SensorEventListener {

    /**
     * Low-pass weight: each reading moves the filtered value 10% of the way toward the new sample.
     */
    private static final float ALPHA = 0.10f;
    public final SensorManager sensorManager;
    public final float[] accelValues = new float[3];
    public final float[] magnetValues = new float[3];
    public final float[] accelFiltered = new float[3];
    public final float[] magnetFiltered = new float[3];
    public final float[] rotationMatrix = new float[9];
    public final float[] orientationAngles = new float[3];
    public final LifecycleOwner lifecycleOwner;
    public DirectionListener directionListener = null;

    /**
     * Creates a manager bound to a host lifecycle, wiring it to register sensors on resume.
     *
     * @param context            context used to obtain the sensor service
     * @param courseMapFragment  host lifecycle owner for cleanup and callbacks
     */
    public UserDirectionManager(Context context, LifecycleOwner courseMapFragment) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Registers this object as an observer of the host lifecycle so the pause, resume and
        // destroy handlers below get called.
        courseMapFragment.getLifecycle().addObserver(this);
        this.lifecycleOwner = courseMapFragment;
    }

    /**
     * No-op: accuracy changes do not affect the current orientation computation.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int i) {}

    /**
     * Removes this manager from its lifecycle owner when the owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        lifecycleOwner.getLifecycle().removeObserver(this);
    }

    /**
     * Unregisters sensor listeners so no updates are delivered while paused.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        // Unregistering on pause stops sensor callbacks while the host is not in the foreground.
        sensorManager.unregisterListener(this);
    }

    /**
     * Registers accelerometer and magnetometer listeners at the normal update rate.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        final int SENSOR_UPDATE_RATE = SensorManager.SENSOR_DELAY_NORMAL;
        // Passed as the maximum report latency in microseconds, so a value of 2 keeps delivery
        // close to immediate.
        final int BATCH_REPORTING = 2;

        sensorManager.registerListener(
                this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SENSOR_UPDATE_RATE,
                BATCH_REPORTING
        );

        sensorManager.registerListener(
                this,
                sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SENSOR_UPDATE_RATE,
                BATCH_REPORTING
        );
    }

    /**
     * Receives sensor events, filters raw values (low-pass), computes the device
     * rotation matrix and azimuth (degrees), then rotates the user marker when a
     * {@link DirectionListener} is set.
     */
    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event == null || event.sensor == null) {
            return;
        }

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The raw sample is copied into a fixed buffer of three values; only those three axes
            // are read.
            System.arraycopy(event.values, 0, accelValues, 0, accelValues.length);
            if (accelFiltered != null) {
                for (int i = 0; i < accelValues.length; i++) {
                    float previous = accelFiltered[i];
                    accelFiltered[i] = android.support.v4.media.a_2.a(accelValues[i], previous, ALPHA, previous);
                }
            }
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, magnetValues, 0, magnetValues.length);
            if (magnetFiltered != null) {
                for (int i = 0; i < magnetValues.length; i++) {
                    float previous = magnetFiltered[i];
                    magnetFiltered[i] = android.support.v4.media.a_2.a(magnetValues[i], previous, ALPHA, previous);
                }
            }
        } else {
            // Events from any other sensor type leave the filtered values and the marker
            // untouched.
            return;
        }


        // Until both sensors have reported, one filtered array is still zero and getRotationMatrix
        // fails, leaving the previous matrix in place.
        SensorManager.getRotationMatrix(rotationMatrix, null, accelFiltered, magnetFiltered);
        SensorManager.getOrientation(rotationMatrix, orientationAngles);

        // The azimuth is in radians from -π to π, so this gives -180 to 180 degrees; for example
        // π/2 becomes 90.
        float azimuth = (float) (orientationAngles[0] * 180 / Math.PI);

        // The marker rotates only while a direction listener is set.
        if (directionListener != null) {
            Location location = GpsCourseFragment.currentLocation;
            // Point the user marker in the current heading
            Marker marker = GpsCourseFragment.userMarker;
            if (marker != null) {
                marker.setRotation(azimuth);
            }
        }
    }

    /** Marker interface for receivers of heading updates. */
    public interface DirectionListener {
    }
}
