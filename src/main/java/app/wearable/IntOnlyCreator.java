/*
 * Decodes a zzcc carrying one int from SafeParcel field 2. It skips all other field ids and checks
 * that decoding ended at the object's end offset.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzcc;

public final class IntOnlyCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        int w = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < w) {
            int readInt = parcel.readInt();
            // A header of 0x00040002 has low 16 bits 0x0002, so the char cast sends it to case 2.
            switch ((char) readInt) {
                case 2:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, w);
        return new zzcc(i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzcc[i];
    }
}
