/*
 * Decodes a zzby with one int taken from SafeParcel field 2. Other field ids are skipped, and a
 * missing field 2 yields zzby(0).
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzby;

public final class SingleIntCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        int w = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < w) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Rejects the parcel if the last field read stopped anywhere other than the end offset
        // returned by validateObjectHeader.
        SafeParcelReader.ensureAtEnd(parcel, w);
        return new zzby(i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzby[i];
    }
}
