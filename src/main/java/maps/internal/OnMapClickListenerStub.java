/*
 * Handles map clicks sent over a binder. It moves the aim marker to the tapped point and stores
 * the marker's coordinates in GpsCourseFragment's static fields. It then decides whether the flag
 * pin follows the aim or returns to the green center, and refreshes the camera and lines. The aim
 * and green markers are created on demand before they are read.
 */
package maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import course.LatLngInterpolator;
import app.gps.elevation.UserDirectionListener;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;
import maps.listeners.OnMapClickListener;
import maps.internal.delegate.BinderStub;
import maps.internal.delegate.ParcelUtils;

public abstract class OnMapClickListenerStub extends BinderStub {
    @Override
    public final boolean dispatchStub(int i, Parcel parcel, Parcel reply) throws RemoteException {
        if (i != 1) {
            return false;
        }
        LatLng latLng = (LatLng) ParcelUtils.readParcelable(parcel, LatLng.CREATOR);
        ParcelUtils.enforceNoDataAvail(parcel);
        GpsCourseFragment fragment = ((UserDirectionListener) ((OnMapClickListener) this).owner).owner;
        // The aim marker is created first because every later step reads its position.
        if (GpsCourseFragment.aimMarker == null) {
            fragment.createAimMarker();
        }
        // While elevation is shown, the marker stays where it was, so the stored coordinates and
        // the flag distance check below use its previous position.
        if (!fragment.isElevationVisible()) {
            GpsCourseFragment.aimMarker.setPosition(latLng);
        }
        fragment.isAimPointMoved = true;
        LatLng position = GpsCourseFragment.aimMarker.getPosition();
        // Coordinates are saved as strings, the same form in which greenLatitude and
        // greenLongitude are parsed below.
        GpsCourseFragment.aimLatitude = Double.toString(position.latitude);
        GpsCourseFragment.aimLongitude = Double.toString(position.longitude);
        // Both values are reset on every click, as the drag handler does for the tee box marker
        // under code 3.
        Constants.start_lat = 0.0d;
        Constants.aim_lat = 0.0d;
        LatLng aimPosition = GpsCourseFragment.aimMarker.getPosition();
        double aimLatitude = aimPosition.latitude;
        double aimLongitude = aimPosition.longitude;
        // The green center is parsed from strings, and a value that is not a number throws
        // NumberFormatException out of the handler.
        double centerLatitude = Double.parseDouble(GpsCourseFragment.greenLatitude);
        double centerLongitude = Double.parseDouble(GpsCourseFragment.greenLongitude);
        if (GpsCourseFragment.flagMarker == null || GpsCourseFragment.greenCenterMarker == null) {
            fragment.createGreenMarkers();
        }
        Marker marker = GpsCourseFragment.flagMarker;
        if (marker != null) {
            // Within 20 of the green center the flag follows the aim pin, otherwise it returns to the center.
            if (RakUtils.haversineDistance(aimLatitude, aimLongitude, centerLatitude, centerLongitude) <= 20.0d) {
                // Example: an aim 15 from the center marks the flag as fixed and slides the flag
                // to the aim, while an aim 25 away clears the mark and slides the flag back to the
                // center.
                fragment.isFlagPinFixed = true;
                RakUtils.animateMarkerPosition(marker, aimPosition, new LatLngInterpolator.Linear());
            } else {
                fragment.isFlagPinFixed = false;
                RakUtils.animateMarkerPosition(marker, new LatLng(centerLatitude, centerLongitude), new LatLngInterpolator.Linear());
            }
        }
        // In a round game, the camera is left where it is.
        if (!fragment.isRoundGame) {
            fragment.moveCameraToHole();
        }
        // Lines are redrawn only after the aim marker and flag settings have changed.
        fragment.updateLines();
        reply.writeNoException();
        return true;
    }

    public OnMapClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
    }
}
