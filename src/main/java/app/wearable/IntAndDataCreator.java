/*
 * Builds a zzej from a SafeParcel Parcel. Field 2 supplies an int and field 3 a nested zzdi
 * decoded with zzdi.CREATOR; other fields are skipped.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzdi;
import com.google.android.gms.wearable.internal.zzej;

public final class IntAndDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        zzdi data = null;
        int w = SafeParcelReader.validateObjectHeader(parcel);
        // The loop runs while the read position is before the end offset from the header, and each
        // reader call advances the position past its field.
        while (parcel.dataPosition() < w) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    data = SafeParcelReader.createParcelable(parcel, readInt, zzdi.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, w);
        // A repeated field id overwrites the earlier value, so the last occurrence wins.
        return new zzej(i, data);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzej[i];
    }
}
