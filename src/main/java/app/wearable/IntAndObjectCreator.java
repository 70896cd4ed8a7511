/*
 * Decodes a zzgo from a SafeParcel Parcel. It pairs the int from field 2 with a zzbq read from
 * field 3 via zzbq.CREATOR, and skips any other field id.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzbq;
import com.google.android.gms.wearable.internal.zzgo;

public final class IntAndObjectCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        zzbq info = null;
        int w = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < w) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    info = SafeParcelReader.createParcelable(parcel, readInt, zzbq.CREATOR);
                    break;
                default:
                    // Skipping instead of failing lets parcels that carry extra field ids still
                    // decode; only ids 2 and 3 are kept.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, w);
        // info is null when field 3 was absent.
        return new zzgo(i, info);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzgo[i];
    }
}
