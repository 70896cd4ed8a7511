// Stand-in for play-services-maps' internal wrapper that hands a GoogleMap.OnInfoWindowClickListener to the map over a binder.
package maps.listeners;

import com.google.android.gms.maps.GoogleMap;

import maps.internal.OnInfoWindowClickListenerStub;

public final class OnInfoWindowClickListener extends OnInfoWindowClickListenerStub {
    public final GoogleMap.OnInfoWindowClickListener owner;

    public OnInfoWindowClickListener(GoogleMap.OnInfoWindowClickListener owner) {
        this.owner = owner;
    }
}
