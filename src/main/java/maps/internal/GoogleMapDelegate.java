/*
 * Declares the map operations the app calls on a map delegate: adding polylines and markers,
 * moving or animating the camera, and reading the camera position, projection and UI settings. It
 * also registers listeners for clicks, drags and camera movement, and limits zoom and the camera
 * target area. Every method can throw RemoteException, so each caller must handle a failed call to
 * the other process.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import maps.listeners.CancelableCallback;
import maps.listeners.OnCameraIdleListener;
import maps.listeners.OnCameraMoveListener;
import maps.listeners.OnInfoWindowClickListener;
import maps.listeners.OnMapClickListener;
import maps.listeners.OnMarkerClickListener;
import maps.listeners.OnMarkerDragListener;
import maps.internal.delegate.MarkerDelegate;
import maps.internal.delegate.PolylineDelegate;

public interface GoogleMapDelegate extends IInterface {
    PolylineDelegate addPolyline(PolylineOptions polylineOptions) throws RemoteException;

    MarkerDelegate addMarker(MarkerOptions markerOptions) throws RemoteException;

    /**
     * The camera update is passed as an IObjectWrapper, the same type that newCameraPosition on
     * the camera update factory returns, together with a CancelableCallback.
     */
    void animateCamera(IObjectWrapper iObjectWrapper, CancelableCallback callback) throws RemoteException;

    void moveCamera(IObjectWrapper iObjectWrapper) throws RemoteException;

    void stopAnimation() throws RemoteException;

    UiSettingsDelegate getUiSettings() throws RemoteException;

    /**
     * The listener objects passed to these setters are served by the matching stub classes in this
     * package, which cast themselves to the listener type when an event arrives.
     */
    void setOnCameraIdleListener(OnCameraIdleListener onCameraIdleListener) throws RemoteException;

    void setOnCameraMoveListener(OnCameraMoveListener onCameraMoveListener) throws RemoteException;

    void setOnMarkerClickListener(OnMarkerClickListener onMarkerClickListener) throws RemoteException;

    void setOnInfoWindowClickListener(OnInfoWindowClickListener onInfoWindowClickListener) throws RemoteException;

    ProjectionDelegate getProjection() throws RemoteException;

    void setOnMapClickListener(OnMapClickListener onMapClickListener) throws RemoteException;

    CameraPosition getCameraPosition() throws RemoteException;

    void setOnMarkerDragListener(OnMarkerDragListener onMarkerDragListener) throws RemoteException;

    void clear() throws RemoteException;

    void setMinZoomPreference(float minZoom) throws RemoteException;

    /**
     * Only a minimum zoom setter is declared here, so this reset is the one way to undo
     * setMinZoomPreference through this interface.
     */
    void resetMinMaxZoomPreference() throws RemoteException;

    void setLatLngBoundsForCameraTarget(LatLngBounds latLngBounds) throws RemoteException;
}
