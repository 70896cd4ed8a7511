/*
 * Lists the factory calls that take a bitmap, an asset path, an asset name, a resource id, a file
 * name, a hue, or nothing for the default marker. Each returns an IObjectWrapper and can fail with
 * RemoteException when reached over Binder.
 */
package maps.internal.delegate;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface BitmapDescriptorFactoryDelegate extends IInterface {
    IObjectWrapper fromBitmap(Bitmap bitmap) throws RemoteException;

    IObjectWrapper fromAssetPath(String assetPath) throws RemoteException;

    IObjectWrapper fromAsset(String str) throws RemoteException;

    IObjectWrapper fromResource(int i) throws RemoteException;

    IObjectWrapper fromDefaultMarker() throws RemoteException;

    IObjectWrapper defaultMarkerWithHue(float hue) throws RemoteException;

    IObjectWrapper fromFile(String str) throws RemoteException;
}
