/*
 * Not instantiable; it only carries the interpolation contract, which
 * course.LatLngInterpolator.Linear implements for marker animation.
 */
package common;

import com.google.android.gms.maps.model.LatLng;

/**
 * Ways of moving a map marker between two positions during an animation.
 */
public final class LatLngInterpolation {

    private LatLngInterpolation() {
    }

    /** The position at fraction (0 to 1) of the way from a to b. */
    public interface Interpolator {
        LatLng interpolate(float fraction, LatLng a, LatLng b);
    }
}
