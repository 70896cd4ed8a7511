/*
 * Requests a tile from a remote provider. getTile writes x, y and zoom, sends code 1, and decodes
 * the reply with Tile.CREATOR.
 */
package maps.internal.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

public final class TileProviderProxy extends RemoteProxy implements TileProviderDelegate {
    public TileProviderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.maps.model.internal.ITileProviderDelegate");
    }

    @Override
    public final Tile getTile(int i, int i2, int i3) throws RemoteException {
        Parcel data = createRequestParcel();
        // The order x, y, zoom must match the order in which TileProviderStub reads them.
        data.writeInt(i);
        data.writeInt(i2);
        data.writeInt(i3);
        Parcel parcel = transactForResult(data, 1);
        Tile tile = (Tile) ParcelUtils.readParcelable(parcel, Tile.CREATOR);
        parcel.recycle();
        return tile;
    }
}
