/*
 * Handles marker clicks from the map. When the clicked marker has the same tag as the aim marker
 * and the map exists, its info window is shown, and the reply tells the map that the click was
 * consumed.
 */
package maps.internal;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Marker;

import app.gps.elevation.SearchTextListener;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;
import maps.listeners.OnMarkerClickListener;
import maps.internal.delegate.BinderStub;
import mapsipc.MarkerDelegateStub;
import maps.internal.delegate.ParcelUtils;

public abstract class OnMarkerClickListenerStub extends BinderStub {
    @Override
    public final boolean dispatchStub(int i, Parcel parcel, Parcel reply) throws RemoteException {
        if (i != 1) {
            return false;
        }
        Marker marker = new Marker(MarkerDelegateStub.asInterface(parcel.readStrongBinder()));
        ParcelUtils.enforceNoDataAvail(parcel);
        // The fragment is reached through a SearchTextListener owner.
        GpsCourseFragment fragment = ((SearchTextListener) ((OnMarkerClickListener) this).owner).owner;
        Location location = GpsCourseFragment.currentLocation;
        // Tags are compared by reference, so only a marker carrying the very same tag object as
        // the aim marker counts as handled.
        boolean handled = marker.getTag() == GpsCourseFragment.aimMarker.getTag();
        if (handled) {
            if (fragment.googleMap != null) {
                marker.showInfoWindow();
                // Anchor values 0.5 and 0.5 place the info window at the middle of the marker
                // image.
                marker.setInfoWindowAnchor(0.5f, 0.5f);
            }
        }
        reply.writeNoException();
        // Tells the map whether the click was consumed.
        reply.writeInt(handled ? 1 : 0);
        return true;
    }

    public OnMarkerClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }
}
