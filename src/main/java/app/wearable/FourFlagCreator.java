/*
 * Reads a zzcf from a SafeParcel Parcel holding one int in field 1 and four booleans in fields 2
 * to 5. Each value defaults to 0 or false when its field is absent, and unknown field ids are
 * skipped.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzcf;

public final class FourFlagCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        boolean z = false;
        boolean z2 = false;
        boolean z3 = false;
        boolean z4 = false;
        int w = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < w) {
            int readInt = parcel.readInt();
            // The switch matches on the low 16 bits of the header only, so a field id of 2 selects
            // case 2 whatever the upper half holds.
            switch ((char) readInt) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    z4 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 3:
                    z3 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 4:
                    z2 = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 5:
                    z = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Fails if decoding did not stop exactly at the end offset taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, w);
        // The booleans are passed in field order starting with field 2, so z4 (from field 2) comes
        // first and z (from field 5) comes last, despite their numbering.
        return new zzcf(i, z4, z3, z2, z);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzcf[i];
    }
}
