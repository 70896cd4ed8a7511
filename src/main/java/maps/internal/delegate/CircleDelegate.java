/*
 * Declares the operations on a circle. They read the center, radius, stroke width and colour, fill
 * colour, z-index, ids, tag and holes, and they change those values, visibility and clickability,
 * or remove the circle. Every method throws RemoteException because the implementation may be
 * reached over Binder.
 */
package maps.internal.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public interface CircleDelegate extends IInterface {
    void clearCenter() throws RemoteException;

    void setClickable() throws RemoteException;

    void setVisible() throws RemoteException;

    boolean isClickable() throws RemoteException;

    void remove() throws RemoteException;

    double getRadius() throws RemoteException;

    float getStrokeWidth() throws RemoteException;

    int getStrokeColor() throws RemoteException;

    int getFillColor() throws RemoteException;

    float getZIndex() throws RemoteException;

    /**
     * There are two id forms: getId returns an int, and getIdString returns a String.
     */
    int getId() throws RemoteException;

    IObjectWrapper getTag() throws RemoteException;

    String getIdString() throws RemoteException;

    LatLng getCenter() throws RemoteException;

    void setCenter() throws RemoteException;

    /**
     * This is a raw List, so the declaration does not fix the element type.
     */
    List getHoles() throws RemoteException;

    void setRadius() throws RemoteException;

    void setStrokeWidth() throws RemoteException;

    boolean setFillColor() throws RemoteException;

    void setStrokeColor() throws RemoteException;

    boolean isVisible() throws RemoteException;

    void setZIndex() throws RemoteException;

    void setTag() throws RemoteException;

    void setHoles() throws RemoteException;
}
