/*
 * Decodes a zzel from a SafeParcel Parcel. Field 2 is read as an int and field 3 as a String,
 * other ids are skipped, and absent fields leave 0 and null.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzel;

public final class IntStringCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        String str = null;
        // The returned value is an absolute end position, not a length, so the loop compares it
        // with dataPosition directly.
        int w = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < w) {
            int readInt = parcel.readInt();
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
        return new zzel(i, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzel[i];
    }
}
