/*
 * Rebuilds a zzs from a SafeParcel Parcel holding a boolean in field 1 and a list of Strings in
 * field 2. The constructor receives the list first and the flag second.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzs;

import java.util.ArrayList;

public final class StringListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ArrayList arrayList = null;
        boolean z = false;
        int w = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < w) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    z = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 2:
                    // If field 2 is missing, the list stays null, not empty.
                    arrayList = SafeParcelReader.createStringList(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, w);
        // A duplicated field 1 or 2 keeps only the value read last.
        return new zzs(arrayList, z);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzs[i];
    }
}
