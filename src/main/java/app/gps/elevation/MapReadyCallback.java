/*
 * Sets up the Google map for a GpsCourseFragment once the map is ready. It hands the map to the
 * fragment and hides the progress indicator when loading finishes. It then clears the map, lifts
 * the zoom limits, and turns off the location button, toolbar and compass. Camera and tap events
 * go to helper listeners, and the marker drag, info window and marker click handlers are added
 * only outside a round game.
 */
package app.gps.elevation;

import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import selection.ClubSelector;
import app.maps.InfoWindowClickHandler;
import jp.co.valvilio.golf.playersapp.core.secondActivities.gps.GpsCourseFragment;

public final class MapReadyCallback implements OnMapReadyCallback {
    public final GpsCourseFragment owner;

    public MapReadyCallback(GpsCourseFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        // The map is stored first because every step below reads owner.googleMap.
        owner.googleMap = googleMap;
        // The loading frame covers the map until the map has loaded.
        googleMap.setOnMapLoadedCallback(() -> {
            owner.isMapLoaded = true;
            owner.showProgress(false);
        });

        // clear() removes every marker, shape and overlay already on the map, so anything the
        // fragment draws later starts on an empty map.
        googleMap.clear();

        GoogleMap map = owner.googleMap;
        map.resetMinMaxZoomPreference();

        GoogleMap map2 = owner.googleMap;
        UiSettings uiSettings = map2.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);

        GoogleMap map3 = owner.googleMap;
        UiSettings uiSettings2 = map3.getUiSettings();
        uiSettings2.setMapToolbarEnabled(false);

        GoogleMap map4 = owner.googleMap;
        UiSettings uiSettings3 = map4.getUiSettings();
        uiSettings3.setCompassEnabled(false);

        GoogleMap googleMap2 = owner.googleMap;
        // Camera idle goes to a ClubSelector, camera movement goes to a SearchTextListener that
        // repositions the elevation icon at the distance marker, and map taps go to a
        // UserDirectionListener that moves the aim pin.
        ClubSelector clubSelector = new ClubSelector(12, owner);
        googleMap2.setOnCameraIdleListener(clubSelector);

        GoogleMap googleMap3 = owner.googleMap;
        SearchTextListener searchTextListener = new SearchTextListener(owner);
        googleMap3.setOnCameraMoveListener(searchTextListener);

        GoogleMap googleMap4 = owner.googleMap;
        UserDirectionListener userDirectionListener = new UserDirectionListener(owner);
        googleMap4.setOnMapClickListener(userDirectionListener);

        if (!owner.isRoundGame) {
            // Outside a round game the fragment itself handles marker drags, and aim-marker clicks
            // are consumed by a second SearchTextListener; in a round game these listeners stay
            // unset.
            owner.googleMap.setOnMarkerDragListener(owner);

            GoogleMap googleMap5 = owner.googleMap;
            InfoWindowClickHandler infoWindowClickHandler = new InfoWindowClickHandler(16);
            googleMap5.setOnInfoWindowClickListener(infoWindowClickHandler);

            GoogleMap googleMap6 = owner.googleMap;
            SearchTextListener searchTextListener3 = new SearchTextListener(owner);
            googleMap6.setOnMarkerClickListener(searchTextListener3);
        }
    }
}
