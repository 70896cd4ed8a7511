package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzl;

/**
 * Parcel reader for a record with twelve fields: an int, seven strings and four bytes.
 */
public final class NodeInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.w(parcel);
        String field3 = null;
        String field4 = null;
        String field5 = null;
        String field6 = null;
        String field7 = null;
        String field8 = null;
        // Field 13 is a string that comes after the four byte fields 9 to 12.
        String field13 = null;
        byte field9 = 0;
        byte field10 = 0;
        byte field11 = 0;
        byte field12 = 0;
        int field2 = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The header's low 16 bits select one of the ids 2 through 13.
            switch ((char) header) {
                case 2:
                    field2 = SafeParcelReader.r(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.f(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.f(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.f(parcel, header);
                    break;
                case 6:
                    field6 = SafeParcelReader.f(parcel, header);
                    break;
                case 7:
                    field7 = SafeParcelReader.f(parcel, header);
                    break;
                case 8:
                    field8 = SafeParcelReader.f(parcel, header);
                    break;
                case 9:
                    field9 = SafeParcelReader.m(parcel, header);
                    break;
                case 10:
                    field10 = SafeParcelReader.m(parcel, header);
                    break;
                case 11:
                    field11 = SafeParcelReader.m(parcel, header);
                    break;
                case 12:
                    field12 = SafeParcelReader.m(parcel, header);
                    break;
                case 13:
                    field13 = SafeParcelReader.f(parcel, header);
                    break;
                default:
                    // Skips unknown ids so that newer parcels with extra fields still load.
                    SafeParcelReader.v(parcel, header);
                    break;
            }
        }
        // Throws if the read position is not at the object's end.
        SafeParcelReader.k(parcel, end);
        // The constructor arguments follow field id order 2 through 13, not the order the locals
        // are declared.
        return new zzl(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzl[size];
    }
}
