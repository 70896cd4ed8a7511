/*
 * Decodes a zzbw that holds a single int read from SafeParcel field 2. The constructor receives 0
 * if the field is absent, and other field ids are skipped.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzbw;

public final class IntCreator2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        int w = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < w) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Throws through the reader library when the read position does not match the header's end
        // offset, so a malformed length stops decoding here.
        SafeParcelReader.ensureAtEnd(parcel, w);
        return new zzbw(i);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzbw[i];
    }
}
