/*
 * Runs when the camera animation toward the tee-aim midpoint finishes and opens the elevation
 * view. It reveals the elevation container, hides the icon, moves the distance marker off the map
 * centre, focuses the line and switches the aim marker to its blue icon. It then shows the
 * progress bar and requests elevations for tee and aim, and ElevationCallback handles the reply. A
 * cancelled animation does nothing, so the view stays closed.
 */
package app.gps.elevation;

import android.graphics.Point;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import app.api.ApiRequests;

public final class MapMoveCallback implements GoogleMap.CancelableCallback {
    public final GpsCourseFragment activity;

    public MapMoveCallback(GpsCourseFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onFinish() {
        GpsCourseFragment activity = this.activity;
        activity.elevationContainer.setVisibility(View.VISIBLE);
        activity.setElevationIconVisible(false);

        // Move the distance marker away from the map center
        if (activity.googleMap != null && activity.teeToAimDistanceMarker != null) {
            CameraPosition cameraPosition = activity.googleMap.getCameraPosition();
            LatLng center = cameraPosition.target;
            Point centerScreenPos = activity.googleMap.getProjection().toScreenLocation(center);
            // The target screen point sits 10 dp left of centre and (half the content height minus
            // 16 dp) above it; at density 2, with centre (540, 900) and content height 400 px, it
            // is (520, 732).
            int paddingX = centerScreenPos.x - (int) RakUtils.dpToPx(10, activity.getContext());
            int paddingY = centerScreenPos.y -
                    (activity.elevationContent.getMeasuredHeight() / 2 -
                    (int) RakUtils.dpToPx(16, activity.getContext()));
            Point markerPoint = new Point(paddingX, paddingY);
            LatLng newMarkerPos = activity.googleMap.getProjection().fromScreenLocation(markerPoint);
            activity.teeToAimDistanceMarker.setPosition(newMarkerPos);
        }

        activity.setLineFocused(true);
        activity.updateMarkers();
        GpsCourseFragment.aimMarker.setIcon(BitmapDescriptorFactory.fromBitmap(
                activity.loadScaledBitmap(R.drawable.aim_point_blue)
        ));

        LatLng aimPos = GpsCourseFragment.aimMarker.getPosition();
        LatLng teePos = GpsCourseFragment.teeboxMarker.getPosition();

        activity.elevationProgressBar.setVisibility(View.VISIBLE);
        activity.elevationSuccessfulLayout.setVisibility(View.GONE);
        // Tee is passed first and aim second, and ElevationCallback measures its distance from the
        // first point to the second.
        ApiRequests.getElevation(new ElevationCallback(activity, teePos, aimPos), activity.googleApiInterface, teePos, aimPos);
    }

    @Override
    public final void onCancel() {}
}
