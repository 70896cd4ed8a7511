/*
 * Rebuilds a zzfx object from a safe-parcel encoded Parcel. It reads the object header to find
 * where the object ends, then reads tagged fields one at a time, choosing a local by field id, and
 * finally hands an int, two strings and a byte array to the zzfx constructor.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzfx;

public final class ByteDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the absolute parcel position just past this object, and the loop below stops
        // there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int field2 = 0;
        String field3 = null;
        byte[] field4 = null;
        String field5 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header, which hold the field id; a
            // field missing from the parcel keeps its default of 0 or null.
            switch ((char) header) {
                case 2:
                    field2 = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    field4 = SafeParcelReader.createByteArray(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their encoded length, so a parcel with extra
                    // fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading ran past end, which catches a corrupt length.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzfx(field2, field3, field4, field5);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzfx[size];
    }
}
