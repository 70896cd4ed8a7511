/*
 * Rebuilds a zzeb from SafeParcel field 2, an int, and field 3, a String, ignoring any other field
 * ids met before the end offset.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzeb;

public final class IntStringPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        String str = null;
        int w = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < w) {
            int readInt = parcel.readInt();
            // Each reader call is given the same header int so that it consumes exactly this
            // field.
            switch ((char) readInt) {
                case 2:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, w);
        // Fields may arrive in any order, but the constructor always receives the int first and
        // the string second.
        return new zzeb(i, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzeb[i];
    }
}
