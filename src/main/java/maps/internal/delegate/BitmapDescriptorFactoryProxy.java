/*
 * Client side of the bitmap descriptor factory. Each method opens a request that carries the
 * interface token, appends its one argument, and sends it through RemoteProxy.transactForResult
 * under a fixed transaction code. It then passes the reply parcel to i_2.a and returns the
 * resulting IObjectWrapper. The codes do not follow declaration order, and each must match the
 * code the receiving end dispatches for that call.
 */
package maps.internal.delegate;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class BitmapDescriptorFactoryProxy extends RemoteProxy implements BitmapDescriptorFactoryDelegate {
    public BitmapDescriptorFactoryProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }

    @Override
    public final IObjectWrapper fromBitmap(Bitmap bitmap) throws RemoteException {
        Parcel data = createRequestParcel();
        ParcelUtils.writeParcelable(data, bitmap);
        Parcel parcel = transactForResult(data, 6);
	   	// The reply parcel is not recycled in this method; it goes straight to i_2.a.
	   	IObjectWrapper wrapper = androidx.datastore.preferences.protobuf.i_2.a(parcel);
       	return wrapper;
    }

    @Override
    public final IObjectWrapper fromAssetPath(String assetPath) throws RemoteException {
        Parcel data = createRequestParcel();
        // A null assetPath can still be sent, because Parcel.writeString encodes null as a length
        // of -1.
        data.writeString(assetPath);
        Parcel parcel = transactForResult(data, 7);
	   	IObjectWrapper wrapper = androidx.datastore.preferences.protobuf.i_2.a(parcel);
       	return wrapper;
    }

    @Override
    public final IObjectWrapper fromAsset(String str) throws RemoteException {
        Parcel data = createRequestParcel();
        data.writeString(str);
        Parcel parcel = transactForResult(data, 2);
	   	IObjectWrapper wrapper = androidx.datastore.preferences.protobuf.i_2.a(parcel);
       	return wrapper;
    }

    @Override
    public final IObjectWrapper fromResource(int i) throws RemoteException {
        Parcel data = createRequestParcel();
        data.writeInt(i);
        Parcel parcel = transactForResult(data, 1);
	   	IObjectWrapper wrapper = androidx.datastore.preferences.protobuf.i_2.a(parcel);
       	return wrapper;
    }

    @Override
    public final IObjectWrapper fromDefaultMarker() throws RemoteException {
        // No argument follows the interface token, so the transaction code alone identifies this
        // request.
        Parcel data = createRequestParcel();
        Parcel parcel = transactForResult(data, 4);
	   	IObjectWrapper wrapper = androidx.datastore.preferences.protobuf.i_2.a(parcel);
       	return wrapper;
    }

    @Override
    public final IObjectWrapper defaultMarkerWithHue(float hue) throws RemoteException {
        Parcel data = createRequestParcel();
   		// The hue is written as a raw float with no range check on this side.
   		data.writeFloat(hue);
        Parcel parcel = transactForResult(data, 5);
	   	IObjectWrapper wrapper = androidx.datastore.preferences.protobuf.i_2.a(parcel);
       	return wrapper;
    }

    @Override
    public final IObjectWrapper fromFile(String str) throws RemoteException {
        Parcel data = createRequestParcel();
        data.writeString(str);
        Parcel parcel = transactForResult(data, 3);
	   	IObjectWrapper wrapper = androidx.datastore.preferences.protobuf.i_2.a(parcel);
       	return wrapper;
    }
}
