/*
 * Not instantiable; holds the marker interpolations. Linear blends latitude and longitude
 * separately.
 */
package course;

import com.google.android.gms.maps.model.LatLng;

import common.LatLngInterpolation;

/**
 * Ways of moving a map marker from one position to another.
 */
public final class LatLngInterpolator {

    private LatLngInterpolator() {
    }

    /**
     * Straight-line movement in latitude and longitude; the longitude takes the shorter way round
     * the 180th meridian.
     */
    public static final class Linear implements LatLngInterpolation.Interpolator {
        @Override
        public LatLng interpolate(float fraction, LatLng a, LatLng b) {
            // Plain linear blend: a fraction of 0 gives a's latitude and 1 gives b's.
            double lat = (b.latitude - a.latitude) * fraction + a.latitude;
            double lngDelta = b.longitude - a.longitude;
            // From longitude 170 to -170 the delta is -340; adding 360 gives 20, so the marker
            // moves 20 degrees east across the meridian instead of 340 degrees west.
            if (Math.abs(lngDelta) > 180) {
                lngDelta -= Math.signum(lngDelta) * 360;
            }
            double lng = lngDelta * fraction + a.longitude;
            return new LatLng(lat, lng);
        }
    }
}
