// Stand-in for play-services-maps' internal wrapper that hands a GoogleMap.OnCameraIdleListener to the map over a binder.
package maps.listeners;

import com.google.android.gms.maps.GoogleMap;

import maps.internal.OnCameraIdleListenerStub;

public final class OnCameraIdleListener extends OnCameraIdleListenerStub {
    public final GoogleMap.OnCameraIdleListener owner;

    public OnCameraIdleListener(GoogleMap.OnCameraIdleListener owner) {
        this.owner = owner;
    }
}
