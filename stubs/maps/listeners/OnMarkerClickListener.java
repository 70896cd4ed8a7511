// Stand-in for play-services-maps' internal wrapper that hands a GoogleMap.OnMarkerClickListener to the map over a binder.
package maps.listeners;

import com.google.android.gms.maps.GoogleMap;

import maps.internal.OnMarkerClickListenerStub;

public final class OnMarkerClickListener extends OnMarkerClickListenerStub {
    public final GoogleMap.OnMarkerClickListener owner;

    public OnMarkerClickListener(GoogleMap.OnMarkerClickListener owner) {
        this.owner = owner;
    }
}
