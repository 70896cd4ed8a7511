/*
 * Receives camera-idle events from the map over a binder. When one arrives, it calls
 * positionElevationIcon on the owning GpsCourseFragment with the distance marker view and the
 * current position of the tee-to-aim distance marker.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Marker;

import selection.ClubSelector;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;
import maps.listeners.OnCameraIdleListener;
import maps.internal.delegate.BinderStub;

public abstract class OnCameraIdleListenerStub extends BinderStub {
    @Override
    public final boolean dispatchStub(int i, Parcel parcel, Parcel reply) throws RemoteException {
        // Only transaction code 1 is handled, and returning false reports any other code as not
        // handled.
        if (i != 1) {
            return false;
        }
        // Assumes the owner is a ClubSelector whose target is a GpsCourseFragment; any other
        // owner throws ClassCastException.
        GpsCourseFragment fragment = (GpsCourseFragment) ((ClubSelector) ((OnCameraIdleListener) this).owner).target;
        Marker distanceMarker = fragment.teeToAimDistanceMarker;
        // If the distance marker does not exist yet, nothing is moved, but the call still
        // succeeds.
        if (distanceMarker != null) {
            fragment.positionElevationIcon(fragment.distanceMarkerView, distanceMarker.getPosition());
        }
        // The event has no result, so the reply carries only the no-exception header.
        reply.writeNoException();
        return true;
    }

    public OnCameraIdleListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
    }
}
