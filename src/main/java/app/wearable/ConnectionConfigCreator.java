/*
 * Decodes a zzed from a SafeParcel Parcel. It reads an int from field 2 and one nested
 * ConnectionConfiguration from field 3 through that type's own CREATOR, then passes both to the
 * zzed constructor.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.ConnectionConfiguration;
import com.google.android.gms.wearable.internal.zzed;

public final class ConnectionConfigCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        ConnectionConfiguration connectionConfiguration = null;
        // validateObjectHeader returns the end position of this object's payload, and that
        // position bounds the field loop below.
        int w = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < w) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    connectionConfiguration = SafeParcelReader.createParcelable(parcel, readInt, ConnectionConfiguration.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, w);
        // If field 3 never appears, the configuration stays null; a missing field 2 leaves the int
        // at 0.
        return new zzed(i, connectionConfiguration);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzed[i];
    }
}
