/*
 * Declares a binder interface, extending IInterface, whose operations take wrapped objects and
 * option sets and hand back further delegate interfaces, a plain int, or nothing. Every method may
 * throw RemoteException, so callers must handle failure of the cross-process call on each one.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;

public interface MapFragmentDelegate2 extends IInterface {

    void initialize(com.google.android.gms.dynamic.ObjectWrapper wrapper) throws RemoteException;

    /**
     * Takes both a wrapped object and map options; the stream-view variant below takes panorama
     * options instead.
     */
    MapViewDelegate createMapView(com.google.android.gms.dynamic.ObjectWrapper wrapper, GoogleMapOptions googleMapOptions) throws RemoteException;

    StreetViewPanoramaFragmentDelegate createStreetViewPanoramaView(com.google.android.gms.dynamic.ObjectWrapper wrapper, StreetViewPanoramaOptions streetViewPanoramaOptions) throws RemoteException;

    MapFragmentDelegate createMapViewFragment(com.google.android.gms.dynamic.ObjectWrapper wrapper) throws RemoteException;

    int getVersion() throws RemoteException;

    CameraUpdateFactoryDelegate getMapFactory() throws RemoteException;

    maps.internal.delegate.BitmapDescriptorFactoryDelegate getStreetViewFactory() throws RemoteException;

    /**
     * Pairs a wrapped object with an int level; the interface sets no range on the level, so
     * implementations decide which values they accept.
     */
    void setInitLevel(com.google.android.gms.dynamic.ObjectWrapper wrapper, int level) throws RemoteException;
}
