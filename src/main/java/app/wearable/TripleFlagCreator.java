/*
 * Rebuilds a zzdy object from a safe-parcel Parcel that holds an int in field 2 and booleans in
 * fields 3 and 4.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzdy;

public final class TripleFlagCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int field2 = 0;
        boolean field3 = false;
        boolean field4 = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2:
                    field2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    // The two flags are read independently, and either one stays false when its id
                    // is missing.
                    field3 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their encoded length, so they do not disturb the
                    // other fields.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the reading position does not match end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzdy(field2, field3, field4);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzdy[size];
    }
}
