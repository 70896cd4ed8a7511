/*
 * Decodes a zzo from a SafeParcel Parcel with seven optional fields: Strings in fields 1, 2, 4 and
 * 5, a nested zziv in field 3, a Float in field 6 and a nested zzs in field 7. Each field is
 * stored in its own local as it appears, in any order, and the locals are passed to the zzo
 * constructor in field-number order.
 */
package app.wearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zziv;
import com.google.android.gms.wearable.internal.zzo;
import com.google.android.gms.wearable.internal.zzs;

public final class MultiFieldParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int w = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str4 = null;
        zzs stringListInfo = null;
        zziv entry = null;
        String str2 = null;
        String str3 = null;
        // Boxed Float, so an absent field 6 can be told apart from 0.0: it stays null unless the
        // field is present.
        Float f2 = null;
        while (parcel.dataPosition() < w) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 3:
                    entry = SafeParcelReader.createParcelable(parcel, readInt, zziv.CREATOR);
                    break;
                case 4:
                    str3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    str4 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 6:
                    f2 = SafeParcelReader.readFloat(parcel, readInt);
                    break;
                case 7:
                    stringListInfo = SafeParcelReader.createParcelable(parcel, readInt, zzs.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, w);
        // The local names do not follow field numbers: str4 holds field 5 and stringListInfo holds
        // field 7.
        return new zzo(str, str2, entry, str3, str4, f2, stringListInfo);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzo[i];
    }
}
