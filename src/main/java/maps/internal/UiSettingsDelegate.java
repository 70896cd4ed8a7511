/*
 * Declares map UI switches for the compass, the my-location button and zoom gestures, and none of
 * them takes an enabled flag.
 */
package maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface UiSettingsDelegate extends IInterface {
    void setCompassEnabled() throws RemoteException;

    void setMyLocationButtonEnabled() throws RemoteException;

    void setZoomGesturesEnabled() throws RemoteException;
}
