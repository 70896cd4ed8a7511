// Stand-in for play-services-maps' internal wrapper that hands a GoogleMap.OnMapClickListener to the map over a binder.
package maps.listeners;

import com.google.android.gms.maps.GoogleMap;

import maps.internal.OnMapClickListenerStub;

public final class OnMapClickListener extends OnMapClickListenerStub {
    public final GoogleMap.OnMapClickListener owner;

    public OnMapClickListener(GoogleMap.OnMapClickListener owner) {
        this.owner = owner;
    }
}
