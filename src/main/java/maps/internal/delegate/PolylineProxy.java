/*
 * Client side of the polyline interface. Its 30 methods use transaction codes 1 to 30, each
 * exactly once, from remove at 1 to getSpans at 30. Every setter, and remove, sends through
 * transactVoid, which recycles both parcels. Every getter uses transactForResult and reads the
 * reply before recycling it, except getTag. Booleans travel as ints: they are written as 1 or 0,
 * and any nonzero value reads back as true.
 */
package maps.internal.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.StyleSpan;

import java.util.ArrayList;
import java.util.List;

public final class PolylineProxy extends RemoteProxy implements PolylineDelegate {
    public PolylineProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IPolylineDelegate");
    }

    @Override
    public final void setColor(int i) throws RemoteException {
        Parcel data = createRequestParcel();
        data.writeInt(i);
        // The colour is sent as the raw packed int, with no conversion on this side.
        transactVoid(data, 7);
    }

    @Override
    public final boolean isGeodesic() throws RemoteException {
        Parcel data = createRequestParcel();
       	Parcel parcel = transactForResult(data, 14);
        int i = ParcelUtils.FLAG_NONE;
       	boolean b = parcel.readInt() != 0;
       	// Recycle only after readInt, because a recycled parcel returns to the pool and its data
       	// can be overwritten.
       	parcel.recycle();
       	return b;
    }

    @Override
    public final boolean isVisible() throws RemoteException {
        Parcel data = createRequestParcel();
       	Parcel parcel = transactForResult(data, 12);
        int i = ParcelUtils.FLAG_NONE;
       	boolean b = parcel.readInt() != 0;
       	parcel.recycle();
       	return b;
    }

    @Override
    public final void setVisible(boolean visible) throws RemoteException {
        Parcel data = createRequestParcel();
        int i = ParcelUtils.FLAG_NONE;
        // true is written as 1 and false as 0, which matches the nonzero test the getters apply to
        // replies.
        data.writeInt(visible ? 1 : 0);
        
        transactVoid(data, 17);
    }

    @Override
   	public final void setStartCap(Cap cap) throws RemoteException {
        Parcel data = createRequestParcel();
   		// The cap goes through ParcelUtils.writeParcelable, and getStartCap reads it back under
   		// code 20 with ParcelUtils.readParcelable and Cap.CREATOR.
   		ParcelUtils.writeParcelable(data, cap);
		transactVoid(data, 19);
	}

    @Override
    public final void setEndCap(Cap cap) throws RemoteException {
        Parcel data = createRequestParcel();
   		ParcelUtils.writeParcelable(data, cap);
		// The end cap has its own codes, 21 to set and 22 to read, separate from 19 and 20 for the
		// start cap.
		transactVoid(data, 21);
	}

    @Override
	public final void setWidth(float width) throws RemoteException {
        Parcel data = createRequestParcel();
   		data.writeFloat(width);
        transactVoid(data, 5);
	}

    @Override
    public final float getZIndex() throws RemoteException {
        Parcel data = createRequestParcel();
       	Parcel parcel = transactForResult(data, 10);
        float readFloat = parcel.readFloat();
       	parcel.recycle();
       	return readFloat;
    }

    @Override
    public final float getWidth() throws RemoteException {
        Parcel data = createRequestParcel();
       	Parcel parcel = transactForResult(data, 6);
        float readFloat = parcel.readFloat();
       	parcel.recycle();
       	return readFloat;
    }

    @Override
    public final int getJointType() throws RemoteException {
        Parcel data = createRequestParcel();
       	Parcel parcel = transactForResult(data, 16);
        // The joint type is a plain int; setJointType sends the same kind of int under code 23.
        int readInt = parcel.readInt();
       	parcel.recycle();
       	return readInt;
    }

    @Override
    public final void setGeodesic(boolean geodesic) throws RemoteException {
        Parcel data = createRequestParcel();
        int i = ParcelUtils.FLAG_NONE;
        data.writeInt(geodesic ? 1 : 0);
        transactVoid(data, 11);
    }

    @Override
    public final void setPoints(List points) throws RemoteException {
        Parcel data = createRequestParcel();
   		// writeTypedList writes the size and then each element, or -1 for a null list. The
   		// elements should be LatLng so that getPoints can rebuild them with LatLng.CREATOR.
   		data.writeTypedList(points);
		transactVoid(data, 25);
    }

    @Override
    public final IObjectWrapper getTag() throws RemoteException {
        Parcel data = createRequestParcel();
       	Parcel parcel = transactForResult(data, 28);
        // Unlike the other getters, this one does not recycle the reply here; the reply goes
        // straight to i_2.a.
        IObjectWrapper wrapper = androidx.datastore.preferences.protobuf.i_2.a(parcel);
       	return wrapper;
    }

    @Override
    public final int getColor() throws RemoteException {
        Parcel data = createRequestParcel();
       	Parcel parcel = transactForResult(data, 8);
        int readInt = parcel.readInt();
       	parcel.recycle();
       	return readInt;
    }

    @Override
    public final void setClickable(boolean clickable) throws RemoteException {
        Parcel data = createRequestParcel();
        int i = ParcelUtils.FLAG_NONE;
        data.writeInt(clickable ? 1 : 0);
        transactVoid(data, 13);
    }

    @Override
    public final int getPatternSize() throws RemoteException {
        Parcel data = createRequestParcel();
       	Parcel parcel = transactForResult(data, 24);
        // Only an int comes back, so none of the pattern items travel with this call.
        int readInt = parcel.readInt();
       	parcel.recycle();
       	return readInt;
    }

    @Override
    public final Cap getStartCap() throws RemoteException {
        Parcel data = createRequestParcel();
       	Parcel parcel = transactForResult(data, 20);
        Cap cap = (Cap) ParcelUtils.readParcelable(parcel, Cap.CREATOR);
       	parcel.recycle();
       	return cap;
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel data = createRequestParcel();
       	Parcel parcel = transactForResult(data, 2);
        // Parcel.readString returns null if the remote side wrote a null string.
        String readString = parcel.readString();
       	parcel.recycle();
       	return readString;
    }

    @Override
    public final void setZIndex(float zIndex) throws RemoteException {
        Parcel data = createRequestParcel();
   		data.writeFloat(zIndex);
        transactVoid(data, 9);
    }

    @Override
    public final boolean equalsRemote(PolylineDelegate polyline) throws RemoteException {
        Parcel data = createRequestParcel();
        // The other polyline is written with ParcelUtils.writeStrongInterface, and a nonzero reply
        // int means the remote side reports a match.
        ParcelUtils.writeStrongInterface(data, polyline);
       	Parcel parcel = transactForResult(data, 15);
        boolean z = parcel.readInt() != 0;
       	parcel.recycle();
        return z;
    }

    @Override
   	public final Cap getEndCap() throws RemoteException {
        Parcel data = createRequestParcel();
       	Parcel parcel = transactForResult(data, 22);
        Cap cap = (Cap) ParcelUtils.readParcelable(parcel, Cap.CREATOR);
       	parcel.recycle();
       	return cap;
	}

    @Override
	public final void setJointType(int jointType) throws RemoteException {
        Parcel data = createRequestParcel();
   		data.writeInt(jointType);
		transactVoid(data, 23);
	}

    @Override
	public final ArrayList getPoints() throws RemoteException {
        Parcel data = createRequestParcel();
       	Parcel parcel = transactForResult(data, 4);
        // createTypedArrayList rebuilds each element with LatLng.CREATOR, and a size of -1 in the
        // reply yields null rather than an empty list.
        ArrayList createTypedArrayList = parcel.createTypedArrayList(LatLng.CREATOR);
       	parcel.recycle();
       	return createTypedArrayList;
	}

    @Override
	public final ArrayList getPattern() throws RemoteException {
        Parcel data = createRequestParcel();
       	Parcel parcel = transactForResult(data, 26);
        // Decoding works as in getPoints, but with PatternItem.CREATOR, the type setPattern must
        // send.
        ArrayList createTypedArrayList = parcel.createTypedArrayList(PatternItem.CREATOR);
       	parcel.recycle();
       	return createTypedArrayList;
	}

    @Override
	public final void remove() throws RemoteException {
        Parcel data = createRequestParcel();
		// Only the token is sent, but transactVoid still reads the reply so that a remote
		// exception surfaces here.
		transactVoid(data, 1);
	}

    @Override
	public final ArrayList getSpans() throws RemoteException {
        Parcel data = createRequestParcel();
       	Parcel parcel = transactForResult(data, 30);
        // Spans are rebuilt with StyleSpan.CREATOR, matching the elements setSpans writes under
        // code 3.
        ArrayList createTypedArrayList = parcel.createTypedArrayList(StyleSpan.CREATOR);
       	parcel.recycle();
       	return createTypedArrayList;
	}

    @Override
	public final void setPattern(List pattern) throws RemoteException {
        Parcel data = createRequestParcel();
   		data.writeTypedList(pattern);
		transactVoid(data, 29);
	}

    @Override
	public final void setTag(ObjectWrapper tag) throws RemoteException {
        Parcel data = createRequestParcel();
        // The tag is written with ParcelUtils.writeStrongInterface under code 27, while getTag
        // reads it under code 28.
        ParcelUtils.writeStrongInterface(data, tag);
		transactVoid(data, 27);
	}

    @Override
	public final boolean isClickable() throws RemoteException {
        Parcel data = createRequestParcel();
        Parcel parcel = transactForResult(data, 18);
        int i = ParcelUtils.FLAG_NONE;
        boolean z = parcel.readInt() != 0;
       	parcel.recycle();
       	return z;
	}

    @Override
	public final void setSpans(List spans) throws RemoteException {
        Parcel data = createRequestParcel();
   		// Spans use the same writeTypedList encoding as points and pattern, and must be StyleSpan
   		// values for getSpans to decode them.
   		data.writeTypedList(spans);
		transactVoid(data, 3);
	}
}
