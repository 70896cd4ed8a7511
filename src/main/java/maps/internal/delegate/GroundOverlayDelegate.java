/*
 * Declares the calls on a ground overlay. They cover position, bounds, dimensions, bearing,
 * transparency, z-index, anchor, tag, visibility, clickability, the image, the geodesic flag and
 * removal. Each call can fail with RemoteException when the overlay is reached over Binder.
 */
package maps.internal.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public interface GroundOverlayDelegate extends IInterface {
    void setPosition() throws RemoteException;

    void setDimensions() throws RemoteException;

    void setBearing() throws RemoteException;

    boolean isVisible() throws RemoteException;

    void remove() throws RemoteException;

    float getBearing() throws RemoteException;

    float getTransparency() throws RemoteException;

    float getWidth() throws RemoteException;

    /**
     * This getZIndex returns an int, while the circle, polygon, polyline and tile overlay
     * delegates here return a float.
     */
    int getZIndex() throws RemoteException;

    float getHeight() throws RemoteException;

    float getAnchorU() throws RemoteException;

    IObjectWrapper getTag() throws RemoteException;

    LatLngBounds getBounds() throws RemoteException;

    LatLng getPosition() throws RemoteException;

    /**
     * This getId returns nothing; the id text comes from getIdString.
     */
    void getId() throws RemoteException;

    String getIdString() throws RemoteException;

    void setTransparency() throws RemoteException;

    void setZIndex() throws RemoteException;

    void setTag() throws RemoteException;

    void setClickable() throws RemoteException;

    boolean isClickable() throws RemoteException;

    void setVisible() throws RemoteException;

    void setBounds() throws RemoteException;

    void setImage() throws RemoteException;

    boolean isGeodesic() throws RemoteException;
}
