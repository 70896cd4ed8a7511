/*
 * Closes a marker's info window when the window is tapped.
 */
package app.maps;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Info window click listener group with no captured object; kind picks the body.
 */
public final class InfoWindowClickHandler implements GoogleMap.OnInfoWindowClickListener {
    public final int kind;

    public InfoWindowClickHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onInfoWindowClick(Marker marker) {
        // Every kind reaches the default branch, so kind has no effect on what a tap does.
        switch (kind) {
            default: {
                // Kind 16: tapping a marker's info window closes it.
                marker.hideInfoWindow();
                return;
            }
        }
    }
}
