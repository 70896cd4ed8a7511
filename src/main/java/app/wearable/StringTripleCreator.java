/*
 * Builds a zzbq from three optional Strings stored in SafeParcel fields 2, 3 and 4, each left null
 * when absent; other field ids are skipped.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzbq;

public final class StringTripleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int w = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        String str3 = null;
        while (parcel.dataPosition() < w) {
            int readInt = parcel.readInt();
            // The local names run backwards against the fields: str3 holds field 2, str2 holds
            // field 3 and str holds field 4.
            switch ((char) readInt) {
                case 2:
                    str3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, w);
        // The arguments therefore go in field order 2, 3, 4.
        return new zzbq(str3, str2, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzbq[i];
    }
}
