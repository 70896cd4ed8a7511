/*
 * Rebuilds a zzhc from a safe-parcel. Field 2 is read as the first int and field 3 as the second,
 * other fields are skipped, and absent fields stay 0.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzhc;

public final class IntPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int first = 0;
        int end = SafeParcelReader.validateObjectHeader(parcel);

        int second = 0;

        // Reads headers until the position reaches the end offset from validateObjectHeader. When
        // a field id repeats, the last value is kept.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            char type = (char) header;

            if (type != 2) {
                if (type != 3) {
                    SafeParcelReader.skipUnknownField(parcel, header);

                    continue;
                }

                second = SafeParcelReader.readInt(parcel, header);
            } else {
                first = SafeParcelReader.readInt(parcel, header);
            }
        }

        // Fails if the fields did not end exactly at that offset.
        SafeParcelReader.ensureAtEnd(parcel, end);

        return new zzhc(first, second);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzhc[i];
    }
}
