/*
 * Decides whether the elevation view can open and starts opening it. It acts only when the icon
 * sits at or below a fixed height, then checks the fragment's availability pair. When both parts
 * hold, it records an analytics click and either warns that the player is too far from the green
 * or pans the camera to the tee-aim midpoint, and MapMoveCallback opens the panel once that
 * animation ends. Otherwise it shows a message naming which check failed.
 */
package app.gps.elevation;

import android.os.RemoteException;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.HashMap;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import app.analytics.AnalyticsTracker;
import app.common.ActionTask;
import app.dialogs.DialogUtils;

public final class ElevationCheckTask extends ActionTask {
    public final GpsCourseFragment activity;

    public ElevationCheckTask(GpsCourseFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        GpsCourseFragment activity = this.activity;
        // The threshold is 90 dp minus 20 dp, that is 70 dp in pixels; at a density of 2 it is 180
        // - 40 = 140 px, and an icon above that does nothing.
        if (activity.elevationIcon.getY() >=
                RakUtils.dpToPx(90f, activity.getContext()) -
                RakUtils.dpToPx(20f, activity.getContext())) {
            kotlin.Pair<Boolean, Boolean> rc = activity.getElevationAvailability();
            Boolean elevationAvailable = rc.getFirst();
            Boolean elevationFeatureOn = rc.getSecond();
            if (elevationAvailable && elevationFeatureOn) {
                // Needs a non-null current location and green coordinates stored as decimal
                // strings, since parseDouble throws on text it cannot read.
                double distanceToGreen = RakUtils.haversineDistance(
                        GpsCourseFragment.currentLocation.getLatitude(),
                        GpsCourseFragment.currentLocation.getLongitude(),
                        Double.parseDouble(GpsCourseFragment.greenLatitude),
                        Double.parseDouble(GpsCourseFragment.greenLongitude)
                );
                // Three fixed entries are added to the returned map before it is sent as one click
                // event.
                HashMap analyticsEventsClone =
                        com.google.android.gms.internal.measurement.v_2.c(activity.analyticsTracker);
                analyticsEventsClone.put(
                        "target_ele", AnalyticsTracker.ServiceSection.MapElevation.name());
                analyticsEventsClone.put("pgn", AnalyticsTracker.PageName.CourseMap.name());
                analyticsEventsClone.put("ssc", AnalyticsTracker.SourceScreen.DuringRound.name());
                AnalyticsTracker.trackClick(analyticsEventsClone);
                // 700 is in the unit RakUtils.haversineDistance returns; beyond it only the dialog
                // appears and the camera does not move.
                if (distanceToGreen > 700) {
                    DialogUtils.createOkMessageDialog(
                            activity.context, R.string.too_far_away_from_hole_message
                    ).show();
                } else {
                    // If either marker or the map is missing, nothing happens after the analytics
                    // event.
                    if (GpsCourseFragment.teeboxMarker != null &&
                            GpsCourseFragment.aimMarker != null && activity.googleMap != null) {
                        LatLng teePoint = GpsCourseFragment.teeboxMarker.getPosition();
                        LatLng aimPoint = GpsCourseFragment.aimMarker.getPosition();
                        // Plain average of the two coordinates; for example, latitudes 35.0 and
                        // 35.002 give 35.001.
                        LatLng midwayPoint = new LatLng(
                                (teePoint.latitude + aimPoint.latitude) / 2.0,
                                (teePoint.longitude + aimPoint.longitude) / 2.0
                        );
                        // Get current camera position
                        GoogleMap map = activity.googleMap;
                        CameraPosition cameraPos = map.getCameraPosition();
                        // The camera state from before the move is stored on the fragment before
                        // any animation starts.
                        activity.savedCameraPosition = cameraPos;
                        // Create new camera position with updated target
                        CameraPosition newCameraPositionToFig =
                                new CameraPosition.Builder()
                                        .target(midwayPoint)
                                        .zoom(cameraPos.zoom)
                                        .tilt(cameraPos.tilt)
                                        .bearing(cameraPos.bearing)
                                        .build();
                        // Only the target changes; zoom, tilt and bearing are copied so the map
                        // pans without rotating or zooming, and MapMoveCallback runs only when the
                        // animation completes.
                        activity.googleMap.animateCamera(
                                CameraUpdateFactory.newCameraPosition(newCameraPositionToFig),
                                new MapMoveCallback(activity)
                        );
                    }
                }
            } else if (!elevationAvailable) {
                DialogUtils.createOkMessageDialog(
                        activity.context, R.string.unuseable_elevation_message).show();
            } else {
                DialogUtils.createOkMessageDialog(
                        activity.context, R.string.elevation_feature_off_message).show();
            }
        }
    }
}
