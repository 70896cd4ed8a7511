// Stand-in for com.google.android.gms.maps.GoogleMap (play-services-maps): a map that draws nothing but keeps its markers, lines, circles, overlays and camera, and calls the app's listeners when the camera moves or its MapView is clicked.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);

        void onMarkerDragStart(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    // Half the side of the square around a marker's point that counts as a click on it, in dp.
    private static final float MARKER_TOUCH_DP = 24.0f;

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final List<GroundOverlay> groundOverlays = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2.0f, 0.0f, 0.0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private boolean trafficEnabled;
    private boolean indoorEnabled = true;
    private boolean buildingsEnabled = true;
    private float minZoom = 2.0f;
    private float maxZoom = 21.0f;
    private LatLngBounds cameraTargetBounds;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private Runnable pendingAnimation;
    private CancelableCallback pendingCallback;

    private OnCameraMoveStartedListener onCameraMoveStartedListener;
    private OnCameraMoveListener onCameraMoveListener;
    private OnCameraIdleListener onCameraIdleListener;
    private OnMapClickListener onMapClickListener;
    /**
     * Stored but never called in this stub, since MapView reports no long press; the real map
     * calls it when the user long-presses the map.
     */
    private OnMapLongClickListener onMapLongClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    /**
     * Never called in this stub, since no gesture here drags a marker; the real map calls it while
     * the user drags a draggable marker.
     */
    private OnMarkerDragListener onMarkerDragListener;
    /**
     * Never called in this stub; the real map calls it when the user taps an open info window.
     */
    private OnInfoWindowClickListener onInfoWindowClickListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    // Markers, lines, circles and overlays still on the map (removed ones are dropped here).
    private <T> List<T> live(List<T> items, java.util.function.Predicate<T> removed) {
        items.removeIf(removed);
        return items;
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public final Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public final Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options);
        circles.add(circle);
        return circle;
    }

    public final GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
        GroundOverlay overlay = new GroundOverlay(options);
        groundOverlays.add(overlay);
        return overlay;
    }

    public final void clear() {
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        for (Circle circle : circles) {
            circle.remove();
        }
        for (GroundOverlay overlay : groundOverlays) {
            overlay.remove();
        }
        markers.clear();
        polylines.clear();
        circles.clear();
        groundOverlays.clear();
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final float getMinZoomLevel() {
        return minZoom;
    }

    public final float getMaxZoomLevel() {
        return maxZoom;
    }

    public final void setMinZoomPreference(float minZoomPreference) {
        minZoom = Math.max(2.0f, Math.min(21.0f, minZoomPreference));
        if (maxZoom < minZoom) {
            maxZoom = minZoom;
        }
    }

    public final void setMaxZoomPreference(float maxZoomPreference) {
        maxZoom = Math.max(2.0f, Math.min(21.0f, maxZoomPreference));
        if (minZoom > maxZoom) {
            minZoom = maxZoom;
        }
    }

    public final void resetMinMaxZoomPreference() {
        minZoom = 2.0f;
        maxZoom = 21.0f;
    }

    public final void setLatLngBoundsForCameraTarget(LatLngBounds bounds) {
        cameraTargetBounds = bounds;
    }

    public final void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public final Projection getProjection() {
        int width = view != null ? Math.max(0, view.getWidth() - paddingLeft - paddingRight) : 0;
        int height = view != null ? Math.max(0, view.getHeight() - paddingTop - paddingBottom) : 0;
        float density = view != null ? view.getResources().getDisplayMetrics().density : 1.0f;
        return new Projection(camera, width, height, 256.0 * density);
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final int getMapType() {
        return mapType;
    }

    public final void setMapType(int type) {
        mapType = type;
    }

    public final boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * No permission check here; the real map throws SecurityException unless the app holds a
     * location permission.
     */
    public final void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public final boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public final void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public final boolean isIndoorEnabled() {
        return indoorEnabled;
    }

    /**
     * Always reports success here; the real map returns false when the indoor layer cannot be
     * enabled.
     */
    public final boolean setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
        return true;
    }

    public final boolean isBuildingsEnabled() {
        return buildingsEnabled;
    }

    public final void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    private CameraPosition constrain(CameraPosition position) {
        float zoom = Math.max(minZoom, Math.min(maxZoom, position.zoom));
        LatLng target = position.target;
        if (cameraTargetBounds != null && !cameraTargetBounds.contains(target)) {
            double latitude = Math.max(cameraTargetBounds.southwest.latitude,
                    Math.min(cameraTargetBounds.northeast.latitude, target.latitude));
            double longitude = target.longitude;
            double west = cameraTargetBounds.southwest.longitude;
            double east = cameraTargetBounds.northeast.longitude;
            if (west <= east) {
                longitude = Math.max(west, Math.min(east, longitude));
            }
            target = new LatLng(latitude, longitude);
        }
        return new CameraPosition(target, zoom, position.tilt, position.bearing);
    }

    private void cancelPendingAnimation() {
        if (pendingAnimation != null) {
            handler.removeCallbacks(pendingAnimation);
            pendingAnimation = null;
            CancelableCallback callback = pendingCallback;
            pendingCallback = null;
            if (callback != null) {
                callback.onCancel();
            }
        }
    }

    // Moves the camera and tells the listeners: move started, move, then idle.
    private void setCamera(CameraPosition position, int reason) {
        camera = constrain(position);
        // In the real map onCameraMoveStarted fires once per gesture or animation and onCameraIdle
        // only when it stops; here every call, including each drag step, fires all three.
        if (onCameraMoveStartedListener != null) {
            onCameraMoveStartedListener.onCameraMoveStarted(reason);
        }
        if (onCameraMoveListener != null) {
            onCameraMoveListener.onCameraMove();
        }
        if (onCameraIdleListener != null) {
            onCameraIdleListener.onCameraIdle();
        }
    }

    public final void moveCamera(CameraUpdate update) {
        cancelPendingAnimation();
        setCamera(update.change.apply(camera, getProjection()), OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    public final void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    public final void animateCamera(CameraUpdate update, CancelableCallback callback) {
        // Uses a zero delay here; the real map animates over a default duration.
        animateCamera(update, 0, callback);
    }

    // The camera jumps to its end on the next turn of the main looper (after durationMs).
    public final void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        cancelPendingAnimation();
        CameraPosition target = update.change.apply(camera, getProjection());
        Runnable animation = new Runnable() {
            @Override
            public void run() {
                if (pendingAnimation != this) {
                    return;
                }
                pendingAnimation = null;
                pendingCallback = null;
                setCamera(target, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
                if (callback != null) {
                    callback.onFinish();
                }
            }
        };
        pendingAnimation = animation;
        pendingCallback = callback;
        // A duration of zero or less is clamped to zero here, while the real map throws
        // IllegalArgumentException unless durationMs is strictly positive.
        handler.postDelayed(animation, Math.max(0, durationMs));
    }

    public final void stopAnimation() {
        cancelPendingAnimation();
    }

    public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStartedListener = listener;
    }

    public final void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public final void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public final void setOnMarkerDragListener(OnMarkerDragListener listener) {
        onMarkerDragListener = listener;
    }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null) {
            // Posted at once here; the real map calls back only after the map has finished
            // rendering.
            handler.post(callback::onMapLoaded);
        }
    }

    // A drag of the map view by (dx, dy) pixels: the camera follows the finger.
    void onGestureScroll(float dx, float dy) {
        if (!uiSettings.isScrollGesturesEnabled()) {
            return;
        }
        cancelPendingAnimation();
        Projection projection = getProjection();
        Point center = projection.toScreenLocation(camera.target);
        LatLng target = projection.fromScreenLocation(new Point(Math.round(center.x - dx), Math.round(center.y - dy)));
        setCamera(new CameraPosition.Builder(camera).target(target).build(), OnCameraMoveStartedListener.REASON_GESTURE);
    }

    // A tap on the map view at (x, y): a click on the top marker there, else on the map.
    void onTap(float x, float y) {
        Projection projection = getProjection();
        float touch = MARKER_TOUCH_DP * (view != null ? view.getResources().getDisplayMetrics().density : 1.0f);
        Marker hit = null;
        for (Marker marker : live(markers, Marker::isRemoved)) {
            if (!marker.isVisible()) {
                continue;
            }
            Point point = projection.toScreenLocation(marker.getPosition());
            if (Math.abs(point.x - (x - paddingLeft)) <= touch && Math.abs(point.y - (y - paddingTop)) <= touch
                    && (hit == null || marker.getZIndex() >= hit.getZIndex())) {
                hit = marker;
            }
        }
        if (hit != null) {
            boolean handled = onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(hit);
            if (!handled) {
                // The default: the camera centres on the marker and its info window opens.
                for (Marker marker : markers) {
                    marker.hideInfoWindow();
                }
                // Going through animateCamera reports REASON_DEVELOPER_ANIMATION; the real map
                // reports REASON_API_ANIMATION for the move after a marker click.
                animateCamera(CameraUpdateFactory.newLatLng(hit.getPosition()));
                if (hit.getTitle() != null || hit.getSnippet() != null) {
                    hit.showInfoWindow();
                }
            }
            return;
        }
        for (Marker marker : live(markers, Marker::isRemoved)) {
            if (marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
            }
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x - paddingLeft), Math.round(y - paddingTop))));
        }
    }
}
