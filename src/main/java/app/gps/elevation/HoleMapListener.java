package app.gps.elevation;

import com.google.android.gms.maps.model.LatLng;

/**
 * Listener for hole map events.
 */
public interface HoleMapListener {
    /**
     * Called with no arguments when the map returns to its default state.
     */
    void onMapReset();

    /**
     * Receives three map points each time the hole's displayed bounds change.
     */
    void onHoleBoundsChanged(LatLng center, LatLng target, LatLng southwest);
}
