/*
 * Handles the three marker drag transaction codes from the map. Each reads the dragged marker and
 * checks that nothing else follows it. It acts only when the marker is the tee box marker, and
 * then redraws the fragment's lines. Drags of any other marker are ignored but still acknowledged.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Marker;

import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import maps.listeners.OnMarkerDragListener;
import maps.internal.delegate.BinderStub;
import mapsipc.MarkerDelegateStub;
import maps.internal.delegate.ParcelUtils;

public abstract class OnMarkerDragListenerStub extends BinderStub {
    @Override
    public final boolean dispatchStub(int i, Parcel parcel, Parcel reply) throws RemoteException {
        // Code 1 also hides the tee box marker's info window before redrawing.
        if (i == 1) {
            Marker marker = new Marker(MarkerDelegateStub.asInterface(parcel.readStrongBinder()));
            ParcelUtils.enforceNoDataAvail(parcel);
            // Here the owner must itself be the GpsCourseFragment, unlike the other stubs, which
            // reach it through an intermediate listener.
            GpsCourseFragment fragment = (GpsCourseFragment) ((OnMarkerDragListener) this).owner;
            if (marker.equals(GpsCourseFragment.teeboxMarker)) {
                marker.hideInfoWindow();
                fragment.updateLines();
            }
        } else if (i != 2) {
            // Codes other than 1, 2 and 3 are reported as not handled.
            if (i != 3) {
                return false;
            }
            Marker marker = new Marker(MarkerDelegateStub.asInterface(parcel.readStrongBinder()));
            ParcelUtils.enforceNoDataAvail(parcel);
            GpsCourseFragment fragment = (GpsCourseFragment) ((OnMarkerDragListener) this).owner;
            if (marker.equals(GpsCourseFragment.teeboxMarker)) {
                // Code 3 also resets both values to 0.0, as the map click handler does, before
                // redrawing.
                Constants.start_lat = 0.0d;
                Constants.aim_lat = 0.0d;
                fragment.updateLines();
            }
        } else {
            // Code 2 only redraws the lines.
            Marker marker = new Marker(MarkerDelegateStub.asInterface(parcel.readStrongBinder()));
            ParcelUtils.enforceNoDataAvail(parcel);
            GpsCourseFragment fragment = (GpsCourseFragment) ((OnMarkerDragListener) this).owner;
            if (marker.equals(GpsCourseFragment.teeboxMarker)) {
                fragment.updateLines();
            }
        }
        reply.writeNoException();
        return true;
    }

    public OnMarkerDragListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerDragListener");
    }
}
