/*
 * Rebuilds a zzea object from a safe-parcel Parcel. It reads field 2 as an int and field 3 as a
 * boolean, then constructs zzea from them in that order.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzea;

public final class FlagResultCreator implements Parcelable.Creator {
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
                    // Defaults to false when the parcel does not carry field 3.
                    field3 = SafeParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws on a mismatch between the reading position and end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzea(field2, field3);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzea[size];
    }
}
