/*
 * Reads a zzq from a SafeParcel Parcel with an int in field 1, a typed list of zzo in field 2 and
 * a nested zziv in field 3. Unknown ids are skipped, and all three values go to the zzq
 * constructor in field order.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zziv;
import com.google.android.gms.wearable.internal.zzo;
import com.google.android.gms.wearable.internal.zzq;

import java.util.ArrayList;

public final class ListParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList arrayList = null;
        zziv entry = null;
        int i = 0;
        int w = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < w) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    // createTypedList reads an element count followed by that many zzo values,
                    // each through zzo.CREATOR; arrayList stays null if field 2 is absent.
                    arrayList = SafeParcelReader.createTypedList(parcel, readInt, zzo.CREATOR);
                    break;
                case 3:
                    entry = SafeParcelReader.createParcelable(parcel, readInt, zziv.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, w);
        // A field that never appears reaches the constructor as 0 or null, so zzq must accept a
        // null list and a null entry.
        return new zzq(i, arrayList, entry);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzq[i];
    }
}
