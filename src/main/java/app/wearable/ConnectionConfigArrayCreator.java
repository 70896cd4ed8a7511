/*
 * Rebuilds a zzef from a SafeParcel-encoded Parcel. It reads the object header, then loops over
 * tagged fields: field 2 is read as an int and field 3 as a typed array of
 * ConnectionConfiguration, and any other field id is skipped.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.ConnectionConfiguration;
import com.google.android.gms.wearable.internal.zzef;

public final class ConnectionConfigArrayCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        ConnectionConfiguration[] connectionConfigurationArr = null;
        int w = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < w) {
            int readInt = parcel.readInt();
            // Casting to char keeps the low 16 bits of the field header, which hold the field id,
            // so a header of 0x00100003 selects case 3.
            switch ((char) readInt) {
                case 2:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    connectionConfigurationArr = SafeParcelReader.createTypedArray(parcel, readInt, ConnectionConfiguration.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, w);
        // A field absent from the parcel keeps its default, so the constructor can receive 0 and a
        // null array.
        return new zzef(i, connectionConfigurationArr);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzef[i];
    }
}
