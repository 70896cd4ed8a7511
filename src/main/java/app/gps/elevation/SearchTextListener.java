/*
 * Helper bound to a GpsCourseFragment that serves three callbacks. A chosen club name updates the
 * club label, and camera movement keeps the elevation icon at the distance marker's position.
 * Marker clicks are consumed only for the aim marker.
 */
package app.gps.elevation;

import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import app.dialogs.ClubChoiceDialogFragment;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;

public final class SearchTextListener implements GoogleMap.OnCameraMoveListener, GoogleMap.OnMarkerClickListener, ClubChoiceDialogFragment.ClubSelectListener {
    public final GpsCourseFragment owner;

    public SearchTextListener(GpsCourseFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClubSelected(String clubName) {
        owner.clubSelectedLabel.setText(clubName);
        // INVISIBLE rather than GONE keeps the label's layout space; an empty label is what
        // ShotTrackerClickListener treats as no club chosen.
        owner.clubSelectedLabel.setVisibility(clubName.equals("") ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public final void onCameraMove() {
        Marker distanceMarker = owner.teeToAimDistanceMarker;
        if (distanceMarker != null) {
            owner.positionElevationIcon(owner.distanceMarkerView, distanceMarker.getPosition());
        }
    }

    // Returns whether the click was consumed.
    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Tags are compared by reference; for any other marker false is returned and the map's
        // default marker click handling runs.
        boolean handled = marker.getTag() == GpsCourseFragment.aimMarker.getTag();
        if (handled) {
            if (owner.googleMap != null) {
                marker.showInfoWindow();
                marker.setInfoWindowAnchor(0.5f, 0.5f);
            }
        }
        return handled;
    }
}
