/*
 * Declares the operations on a polygon. They cover outline points and holes, stroke width, colour,
 * joint type and pattern state, fill colour, z-index, geodesic, visibility, clickability, tag, ids
 * and removal. Each can throw RemoteException.
 */
package maps.internal.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

public interface PolygonDelegate extends IInterface {
    void clearPoints() throws RemoteException;

    void setClickable() throws RemoteException;

    void setVisible() throws RemoteException;

    void isGeodesic() throws RemoteException;

    void remove() throws RemoteException;

    boolean isVisible() throws RemoteException;

    boolean isClickable() throws RemoteException;

    float getStrokeWidth() throws RemoteException;

    float getZIndex() throws RemoteException;

    int getStrokeColor() throws RemoteException;

    int getFillColor() throws RemoteException;

    int getStrokeJointType() throws RemoteException;

    /**
     * There are two id getters: getId returns an int, and getId2 returns a String.
     */
    int getId() throws RemoteException;

    /**
     * The tag comes back wrapped in an IObjectWrapper.
     */
    IObjectWrapper getTag() throws RemoteException;

    /**
     * getPoints, getHoles and getHolePoints return raw Lists, so the declarations do not fix the
     * element types.
     */
    List getPoints() throws RemoteException;

    String getId2() throws RemoteException;

    List getHoles() throws RemoteException;

    List getHolePoints() throws RemoteException;

    void setStrokeWidth() throws RemoteException;

    void setFillColor() throws RemoteException;

    void setHoles() throws RemoteException;

    void setPoints() throws RemoteException;

    void setStrokeColor() throws RemoteException;

    void setZIndex() throws RemoteException;

    void setTag() throws RemoteException;

    boolean isEnabled() throws RemoteException;

    void setGeodesic() throws RemoteException;

    boolean isStrokePatterned() throws RemoteException;
}
