/*
 * Declares the remote side of a map view. getView returns the view as a wrapper, getMapAsync
 * delivers the map through a callback, and the rest forward the host's lifecycle events. Unlike
 * the fragment delegate, it has no initialize, createView or onStop.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface MapViewDelegate extends IInterface {
    void getMapAsync(OnMapReadyCallback onMapReadyCallback) throws RemoteException;

    IObjectWrapper getView() throws RemoteException;

    void onCreate(Bundle bundle) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onDestroyView() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onSaveInstanceState(Bundle bundle) throws RemoteException;

    void onStart() throws RemoteException;
}
