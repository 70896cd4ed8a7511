/*
 * Does what the camera-idle stub does, but on every camera move, so the icon position is refreshed
 * while the camera moves. It reaches the fragment through a SearchTextListener owner instead.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Marker;

import app.gps.elevation.SearchTextListener;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;
import maps.listeners.OnCameraMoveListener;
import maps.internal.delegate.BinderStub;

public abstract class OnCameraMoveListenerStub extends BinderStub {
    @Override
    public final boolean dispatchStub(int i, Parcel parcel, Parcel reply) throws RemoteException {
        if (i != 1) {
            return false;
        }
        // The listener's owner must be a SearchTextListener, whose own owner field supplies the
        // fragment.
        GpsCourseFragment fragment = ((SearchTextListener) ((OnCameraMoveListener) this).owner).owner;
        Marker distanceMarker = fragment.teeToAimDistanceMarker;
        if (distanceMarker != null) {
            fragment.positionElevationIcon(fragment.distanceMarkerView, distanceMarker.getPosition());
        }
        reply.writeNoException();
        return true;
    }

    public OnCameraMoveListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener");
    }
}
