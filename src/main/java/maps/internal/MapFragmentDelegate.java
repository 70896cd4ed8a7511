/*
 * Declares the remote side of a map fragment. initialize and createView set it up, getMapAsync
 * asks for the map through a callback, and the remaining methods forward the host fragment's
 * lifecycle events. MapFragmentDelegateProxy implements it by sending each call as a binder
 * transaction.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;

public interface MapFragmentDelegate extends IInterface {
    IObjectWrapper createView(com.google.android.gms.dynamic.ObjectWrapper firstWrapper, com.google.android.gms.dynamic.ObjectWrapper secondWrapper, Bundle bundle) throws RemoteException;

    void getMapAsync(OnMapReadyCallback onMapReadyCallback) throws RemoteException;

    void initialize(com.google.android.gms.dynamic.ObjectWrapper wrapper, GoogleMapOptions googleMapOptions, Bundle bundle) throws RemoteException;

    void onCreate(Bundle bundle) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onDestroyView() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    /**
     * The bundle passed in is both sent to the delegate and filled with the saved state the
     * delegate returns.
     */
    void onSaveInstanceState(Bundle bundle) throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;
}
