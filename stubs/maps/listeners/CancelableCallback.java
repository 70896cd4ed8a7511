// Stand-in for play-services-maps' internal wrapper that hands a GoogleMap.CancelableCallback to the map over a binder.
package maps.listeners;

import com.google.android.gms.maps.GoogleMap;

import maps.internal.CancelableCallbackStub;

public final class CancelableCallback extends CancelableCallbackStub {
    public final GoogleMap.CancelableCallback callback;

    public CancelableCallback(GoogleMap.CancelableCallback callback) {
        this.callback = callback;
    }
}
