/*
 * Rebuilds a zzl object from a safe-parcel Parcel that carries twelve fields, ids 2 through 13.
 * Field 2 is an int, ids 3 to 8 and 13 are strings, and ids 9 to 12 are single bytes. Each field
 * read sets one local until the object's end is reached, and all twelve go to zzl.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzl;

public final class NodeInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field6 = null;
        String field7 = null;
        String field8 = null;
        // field13 is declared among the strings but is passed last to the constructor.
        String field13 = null;
        byte field9 = 0;
        byte field10 = 0;
        byte field11 = 0;
        byte field12 = 0;
        // field2 is declared last but is the constructor's first argument.
        int field2 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of header give the id; each id maps to exactly one local, and a
            // repeated id overwrites the earlier value.
            switch ((char) header) {
                case 2:
                    field2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    field6 = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    field7 = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    field8 = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    field9 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 10:
                    field10 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 11:
                    field11 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 12:
                    field12 = SafeParcelReader.readByte(parcel, header);
                    break;
                case 13:
                    field13 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Ids outside 2 to 13 are skipped by their encoded length without error.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field id order 2 through 13, not the declaration order above; fields
        // missing from the parcel arrive as null or 0.
        return new zzl(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzl[size];
    }
}
