/*
 * Rebuilds a zzao object from a safe-parcel Parcel holding a string in field 2 and a list of zzgm
 * elements in field 3.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzao;
import com.google.android.gms.wearable.internal.zzgm;

import java.util.ArrayList;

public final class NodeListCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String field2 = null;
        ArrayList field3 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2:
                    field2 = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    // Builds an ArrayList of zzgm through zzgm.CREATOR; if field 3 is absent, the
                    // list stays null, not empty.
                    field3 = SafeParcelReader.createTypedList(parcel, header, zzgm.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if reading did not end exactly at the object's end position.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzao(field2, field3);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzao[size];
    }
}
