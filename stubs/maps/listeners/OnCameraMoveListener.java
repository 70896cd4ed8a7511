// Stand-in for play-services-maps' internal wrapper that hands a GoogleMap.OnCameraMoveListener to the map over a binder.
package maps.listeners;

import com.google.android.gms.maps.GoogleMap;

import maps.internal.OnCameraMoveListenerStub;

public final class OnCameraMoveListener extends OnCameraMoveListenerStub {
    public final GoogleMap.OnCameraMoveListener owner;

    public OnCameraMoveListener(GoogleMap.OnCameraMoveListener owner) {
        this.owner = owner;
    }
}
