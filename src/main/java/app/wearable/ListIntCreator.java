/*
 * Decodes a zzeh from a SafeParcel Parcel. Field 2 gives an int and field 3 a typed list of zzgm,
 * with each element built by zzgm.CREATOR. The constructor takes the list before the int, the
 * reverse of field order.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzeh;
import com.google.android.gms.wearable.internal.zzgm;

import java.util.ArrayList;

public final class ListIntCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList arrayList = null;
        int i = 0;
        int w = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < w) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    // A missing field 3 leaves arrayList null rather than empty.
                    arrayList = SafeParcelReader.createTypedList(parcel, readInt, zzgm.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, w);
        return new zzeh(arrayList, i);
    }

    @Override
    public final Object[] newArray(int i) {
        // Allocates only; the slots stay null until filled.
        return new zzeh[i];
    }
}
