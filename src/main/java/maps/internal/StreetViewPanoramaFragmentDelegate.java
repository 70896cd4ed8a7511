/*
 * Declares the remote side of a panorama fragment. getView returns its view as a wrapper,
 * getStreetViewPanoramaAsync registers a PanoramaChangeListener that is told when the panorama is
 * ready, and the rest forward lifecycle events.
 */
package maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import maps.listeners.PanoramaChangeListener;

public interface StreetViewPanoramaFragmentDelegate extends IInterface {
    void getStreetViewPanoramaAsync(PanoramaChangeListener callback) throws RemoteException;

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
