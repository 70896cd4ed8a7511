/*
 * Interpolates between two LatLng values for an Android property animator, and falls back to a
 * fixed position when either endpoint is null.
 */
package app.common;

import android.animation.TypeEvaluator;

import com.google.android.gms.maps.model.LatLng;

import common.LatLngInterpolation;

public final class PhoneInputListener implements TypeEvaluator {
    public final LatLngInterpolation.Interpolator owner;
    public final LatLng fallback;

    public PhoneInputListener(LatLngInterpolation.Interpolator owner, LatLng fallback) {
        this.owner = owner;
        this.fallback = fallback;
    }
    @Override
    public final 

    Object evaluate(float fraction, Object start, Object end) {
        LatLng startValue = (LatLng) start;
        LatLng endValue = (LatLng) end;
        LatLng interpolationTarget;
        if (null == startValue || null == endValue) {
            interpolationTarget = fallback;
        } else {
            // Latitude is a plain linear blend, so fraction 0 gives the start latitude and
            // fraction 1 gives the end latitude.
            double lat = (endValue.latitude - startValue.latitude) * fraction + startValue.latitude;
            double lng = endValue.longitude - startValue.longitude;
            // take the shorter way across the antimeridian
            if (Math.abs(lng) > 180.0) {
                // Example: start longitude 170 and end -170 give a delta of -340, which becomes
                // +20, so the path crosses 180 instead of circling the globe.
                lng -= (Math.signum(lng) * 360.0);
            }
            lng = lng * fraction + startValue.longitude;
            interpolationTarget = new LatLng(lat, lng);
        }
        return interpolationTarget;
    }
}
