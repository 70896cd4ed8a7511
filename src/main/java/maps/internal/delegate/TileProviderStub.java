/*
 * Receives tile requests for a local provider. onTransact checks the token and routes the call
 * here, where code 1 unpacks x, y and zoom, calls getTile and writes the result.
 */
package maps.internal.delegate;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;


public abstract class TileProviderStub extends BinderStub implements TileProviderDelegate {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    public TileProviderStub() {
        super("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
    }

    @Override
    public final boolean dispatchStub(int type, Parcel data,  Parcel reply) throws RemoteException {
        switch (type) {
            case 1: {
                int x = data.readInt();
                int y = data.readInt();
                int zoom = data.readInt();
                ParcelUtils.enforceNoDataAvail(data);

                Parcelable tile = getTile(x, y, zoom);
                // writeNoException must come first so that the caller's readException finds a
                // clean header before the tile.
                reply.writeNoException();
                // The leading int flags presence: 0 stands for a null tile, and 1 precedes the
                // tile's own data.
                if (tile == null) {
                    reply.writeInt(0);
                } else {
                    reply.writeInt(1);
                    // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, because the tile is a
                    // return value.
                    tile.writeToParcel(reply, 1);
                }
                return true;
            }

            default: {
                // Returning false reports any other code as unhandled.
                return false;
            }
        }
    }
}
