package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzdi;
import com.google.android.gms.wearable.internal.zzej;

/**
 * Rebuilds a zzej from an int and a nested zzdi.
 */
public final class IntAndDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        zzdi data = null;
        int w = SafeParcelReader.w(parcel);
        while (parcel.dataPosition() < w) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    i = SafeParcelReader.r(parcel, readInt);
                    break;
                case 3:
                    // Read with zzdi.CREATOR. Stays null when field 3 is missing.
                    data = SafeParcelReader.e(parcel, readInt, zzdi.CREATOR);
                    break;
                default:
                    SafeParcelReader.v(parcel, readInt);
                    break;
            }
        }
        // Fails unless the read ends exactly at w.
        SafeParcelReader.k(parcel, w);
        return new zzej(i, data);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzej[i];
    }
}
