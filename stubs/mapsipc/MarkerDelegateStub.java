// Stand-in for play-services-maps' IMarkerDelegate.Stub (com.google.android.gms.internal.maps): turns a marker's binder back into its delegate.
package mapsipc;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.maps.model.Marker;

public final class MarkerDelegateStub {
    private MarkerDelegateStub() {
    }

    public static IInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // Remote binders get null here, not a proxy.
        return binder.queryLocalInterface(Marker.Delegate.DESCRIPTOR);
    }
}
