/*
 * Rebuilds a DataItemAssetParcelable from a safe-parcel. It reads field headers until the end
 * offset from the object header, keeps fields 2 and 3 as strings, and skips all others. Finally it
 * checks that the parcel stopped exactly at that end.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.DataItemAssetParcelable;

public final class DataItemAssetCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {

        int end = SafeParcelReader.validateObjectHeader(parcel);

        // Any field missing from the parcel stays null in the result.
        String first = null;
        String second = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id
            char type = (char)header;

            // A field id that repeats overwrites the earlier value, so the last one wins.
            if (type != 2) {
                if (type != 3) {
                    SafeParcelReader.skipUnknownField(parcel, header);
                } else {
                    second = SafeParcelReader.createString(parcel, header);
                }
            } else {
                first = SafeParcelReader.createString(parcel, header);
            }
        }

        // Fails if reading did not stop exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);

        return new DataItemAssetParcelable(first, second);
    }

    @Override
    public final Object[] newArray(int i) {
        return new DataItemAssetParcelable[i];
    }
}
