/*
 * Declares the operations on a map marker. They cover position, title, snippet, icon, anchors,
 * rotation, alpha, elevation, flatness, draggability, visibility, tag and the info window. They
 * also remove the marker or compare it with another. Every method throws RemoteException because
 * the implementation may be reached over Binder.
 */
package maps.internal.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

public interface MarkerDelegate extends IInterface {

    void setDraggable(boolean draggable) throws RemoteException;

    boolean isInfoWindowShown() throws RemoteException;

    boolean isDraggable() throws RemoteException;

    boolean isVisible() throws RemoteException;

    void setVisible(boolean visible) throws RemoteException;

    void setFlat(boolean flat) throws RemoteException;

    void setTitle(String title) throws RemoteException;

    /**
     * The anchor is a pair, U then V, and setInfoWindowAnchor takes the same pair for the info
     * window.
     */
    void setAnchor(float anchorU, float anchorV) throws RemoteException;

    void setRotation(float rotation) throws RemoteException;

    void setAlpha(float alpha) throws RemoteException;

    float getRotation() throws RemoteException;

    float getAlpha() throws RemoteException;

    /**
     * The icon is passed as a ObjectWrapper, not as a bitmap.
     */
    void setIcon(ObjectWrapper icon) throws RemoteException;

    IObjectWrapper getTag() throws RemoteException;

    LatLng getPosition() throws RemoteException;

    float getElevation() throws RemoteException;

    /**
     * getIndex returns an int, while getId below returns the id as a String.
     */
    int getIndex() throws RemoteException;

    String getTitle() throws RemoteException;

    String getSnippet() throws RemoteException;

    String getId() throws RemoteException;

    void hideInfoWindow() throws RemoteException;

    void showInfoWindow() throws RemoteException;

    void setElevation(float elevation) throws RemoteException;

    /**
     * The tag is set and read as an IObjectWrapper, not as a plain Object.
     */
    void setTag(IObjectWrapper tag) throws RemoteException;

    /**
     * Comparison goes through this interface instead of Java equality of the local objects.
     */
    boolean equalsRemote(MarkerDelegate other) throws RemoteException;

    void setInfoWindowAnchor(float anchorU, float anchorV) throws RemoteException;

    void setPosition(LatLng position) throws RemoteException;

    boolean isFlat() throws RemoteException;

    void setSnippet(String snippet) throws RemoteException;

    void remove() throws RemoteException;
}
