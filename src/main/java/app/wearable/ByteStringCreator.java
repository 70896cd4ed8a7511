/*
 * Rebuilds a zzi object from a safe-parcel Parcel. It reads two byte fields and one string by
 * field id until the object's end position, then constructs zzi from them.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzi;

public final class ByteStringCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String field4 = null;
        // Locals are declared in a different order from the constructor's arguments, which take
        // field2, field3 and then field4.
        byte field3 = 0;
        byte field2 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of header are the field id; ids 2 and 3 each read a single byte.
            switch ((char) header) {
                case 2:
                    field2 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the reading position does not land on end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzi(field2, field3, field4);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzi[size];
    }
}
