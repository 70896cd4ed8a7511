// Stand-in for a location listener type that R8 merged with LocationHelper.OnLocationListener in one lambda group (ComponentDispatcher); its owner is not told by the code: one location callback.
package mapping;

import android.location.Location;

public final class MapController {

    /** Told each new location; null when none is known. */
    public interface LocationChangeListener {
        void onLocationReceived(Location location);
    }

    private MapController() {
    }
}
