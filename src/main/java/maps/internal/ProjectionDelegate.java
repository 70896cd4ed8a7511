/*
 * Declares conversion between map coordinates and screen points, with screen points passed and
 * returned as object wrappers.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

public interface ProjectionDelegate extends IInterface {
    LatLng fromScreenLocation(com.google.android.gms.dynamic.ObjectWrapper pointWrapper) throws RemoteException;

    IObjectWrapper toScreenLocation(LatLng latLng) throws RemoteException;
}
