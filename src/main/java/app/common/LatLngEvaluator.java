/*
 * Serves as a TypeEvaluator that an animator calls every frame with its progress. Each frame's
 * position is taken from the injected interpolator.
 */
package app.common;

import android.animation.TypeEvaluator;

import com.google.android.gms.maps.model.LatLng;

import common.LatLngInterpolation;

/**
 * Animator evaluator that moves a marker along its interpolator; target is the position the
 * animation was started towards.
 */
public final class LatLngEvaluator implements TypeEvaluator<LatLng> {

    public final LatLngInterpolation.Interpolator interpolator;
    public final LatLng target;

    public LatLngEvaluator(LatLngInterpolation.Interpolator interpolator, LatLng target) {
        this.interpolator = interpolator;
        this.target = target;
    }

    @Override
    public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
        // The fraction runs from 0 at the animator's start value to 1 at its end value. The
        // interpolator decides the path between them.
        return interpolator.interpolate(fraction, startValue, endValue);
    }
}
