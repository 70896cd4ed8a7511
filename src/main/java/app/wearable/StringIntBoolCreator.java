/*
 * Reads a zzgm from a SafeParcel Parcel: Strings from fields 2 and 3, an int from field 4 and a
 * boolean from field 5, which default to null, 0 and false when absent. The constructor takes the
 * int first, then the field 2 string, the field 3 string and the flag.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzgm;

public final class StringIntBoolCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        String str = null;
        String str2 = null;
        boolean z = false;
        int w = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < w) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    // str2 holds field 2 and str holds field 3; keep that mapping in mind when
                    // changing the constructor call.
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 5:
                    z = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, w);
        return new zzgm(i, str2, str, z);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzgm[i];
    }
}
