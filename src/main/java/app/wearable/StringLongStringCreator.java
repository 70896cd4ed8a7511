/*
 * Decodes a zzgq from a SafeParcel Parcel with Strings in fields 2 and 3 and a long in field 4.
 * Other ids are skipped, and the read must end at the header's end offset.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzgq;

public final class StringLongStringCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        // The long defaults to 0 when field 4 is absent; readLong consumes the 8-byte value of
        // that field.
        long j = 0;
        String str2 = null;
        int w = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < w) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    j = SafeParcelReader.readLong(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, w);
        // str2 is field 2 and str is field 3, so the constructor receives them in field order.
        return new zzgq(str2, str, j);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzgq[i];
    }
}
