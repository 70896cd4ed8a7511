/*
 * Declares the operations on a polyline. They cover points, colour, width, z-index, start and end
 * caps, joint type, pattern, style spans, geodesic, visibility and clickability, tag and id. They
 * also remove the polyline or compare it with another. PolylineProxy implements each one as a
 * single Binder transaction.
 */
package maps.internal.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.Cap;

import java.util.ArrayList;
import java.util.List;

public interface PolylineDelegate extends IInterface {
	void setColor(int color) throws RemoteException;

	boolean isGeodesic() throws RemoteException;

	boolean isVisible() throws RemoteException;

	void setVisible(boolean visible) throws RemoteException;

	void setStartCap(Cap cap) throws RemoteException;

	void setEndCap(Cap cap) throws RemoteException;

	void setWidth(float width) throws RemoteException;

	float getZIndex() throws RemoteException;

	float getWidth() throws RemoteException;

	int getJointType() throws RemoteException;

	void setGeodesic(boolean geodesic) throws RemoteException;

	/**
	 * setPoints, setPattern and setSpans take raw Lists that PolylineProxy writes with
	 * Parcel.writeTypedList, so their elements must be Parcelable.
	 */
	void setPoints(List points) throws RemoteException;

	IObjectWrapper getTag() throws RemoteException;

	int getColor() throws RemoteException;

	void setClickable(boolean clickable) throws RemoteException;

	int getPatternSize() throws RemoteException;

	void setZIndex(float zIndex) throws RemoteException;

	String getId() throws RemoteException;

	Cap getStartCap() throws RemoteException;

	void setJointType(int jointType) throws RemoteException;

	boolean equalsRemote(PolylineDelegate polyline) throws RemoteException;

	Cap getEndCap() throws RemoteException;

	/**
	 * getPoints, getPattern and getSpans return raw ArrayLists, which PolylineProxy fills with
	 * LatLng, PatternItem and StyleSpan values respectively.
	 */
	ArrayList getPoints() throws RemoteException;

	ArrayList getPattern() throws RemoteException;

	void remove() throws RemoteException;

	ArrayList getSpans() throws RemoteException;

	void setPattern(List pattern) throws RemoteException;

	/**
	 * setTag takes the concrete ObjectWrapper, while getTag returns the IObjectWrapper interface.
	 */
	void setTag(ObjectWrapper tag) throws RemoteException;

	boolean isClickable() throws RemoteException;

	void setSpans(List spans) throws RemoteException;
}
