/*
 * Decodes a zzbf from a SafeParcel Parcel. Field 2 holds a nested zzbq read with zzbq.CREATOR, and
 * fields 3, 4 and 5 hold ints. Absent fields leave a null zzbq and zero ints, and other ids are
 * skipped.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzbf;
import com.google.android.gms.wearable.internal.zzbq;

public final class ThreeIntCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        // i, i2 and i3 do not match field order: i3 takes field 3, i2 takes field 4 and i takes
        // field 5.
        zzbq info = null;
        int i2 = 0;
        int i3 = 0;
        int w = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < w) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    info = SafeParcelReader.createParcelable(parcel, readInt, zzbq.CREATOR);
                    break;
                case 3:
                    i3 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    i2 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 5:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, w);
        // The constructor therefore gets the zzbq, then fields 3, 4 and 5 in that order.
        return new zzbf(info, i3, i2, i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzbf[i];
    }
}
