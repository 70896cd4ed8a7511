/*
 * Decodes a zzg from a SafeParcel Parcel. It reads only field 1 as a Status, skips every other
 * field, then wraps that Status in a new zzg.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzg;

public final class StatusResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Stays null if field 1 is missing; if field 1 appears twice, the last value read is kept.
        Status status = null;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            if (((char) readInt) != 1) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                status = (Status) SafeParcelReader.createParcelable(parcel, readInt, Status.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzg(status);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzg[size];
    }
}
