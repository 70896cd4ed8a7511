// Stand-in for play-services-maps' internal wrapper that hands a GoogleMap.OnMarkerDragListener to the map over a binder.
package maps.listeners;

import com.google.android.gms.maps.GoogleMap;

import maps.internal.OnMarkerDragListenerStub;

public final class OnMarkerDragListener extends OnMarkerDragListenerStub {
    public final GoogleMap.OnMarkerDragListener owner;

    public OnMarkerDragListener(GoogleMap.OnMarkerDragListener owner) {
        this.owner = owner;
    }
}
