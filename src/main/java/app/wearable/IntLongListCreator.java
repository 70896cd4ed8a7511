/*
 * Rebuilds a zzhg from a safe-parcel by reading field headers up to the declared end. Field 2 is
 * read as an int, field 3 as a long, and field 4 as a typed list of zzgq. Other fields are
 * skipped, and the three values go to the constructor in that order.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzgq;
import com.google.android.gms.wearable.internal.zzhg;

import java.util.ArrayList;

public final class IntLongListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // These are the values used when a field is absent: 0, 0L and a null list.
        int i = 0;
        ArrayList arrayList = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        long longValue = 0;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            char type = (char) header;

            if (type != 2) {
                if (type != 3) {
                    if (type != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);

                        // Each branch ends with continue, so the int read at the bottom is reached
                        // only for field id 2.
                        continue;
                    }

                    arrayList = SafeParcelReader.createTypedList(parcel, header, zzgq.CREATOR);

                    continue;
                }

                longValue = SafeParcelReader.readLong(parcel, header);

                continue;
            }
            i = SafeParcelReader.readInt(parcel, header);
        }

        // Fails if reading did not stop exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);

        return new zzhg(i, longValue, arrayList);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzhg[i];
    }
}
