/*
 * Rebuilds a zzdw object from a safe-parcel Parcel by reading an int and a boolean by field id up
 * to the object's end.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzdw;

public final class FlagPairCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int field2 = 0;
        boolean field3 = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2:
                    field2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    // If field 3 is missing, the flag stays false.
                    field3 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their encoded length.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the reading position does not equal end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzdw(field2, field3);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzdw[size];
    }
}
