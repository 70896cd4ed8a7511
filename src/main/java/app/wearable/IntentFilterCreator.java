/*
 * Rebuilds a zzd object from a safe-parcel Parcel. It reads a binder, an array of IntentFilter and
 * two strings by field id until the object's end, then passes all four to zzd in id order.
 */
package app.wearable;

import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.internal.zzd;

public final class IntentFilterCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        IBinder binder = null;
        IntentFilter[] filters = null;
        String field4 = null;
        String field5 = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
                case 2:
                    // Reads a raw binder reference; it is null if field 2 is absent.
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                case 3:
                    // Each element is decoded with IntentFilter.CREATOR; a missing field leaves
                    // the array null rather than empty.
                    filters = SafeParcelReader.createTypedArray(parcel, header, IntentFilter.CREATOR);
                    break;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    field5 = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws if the reading position overshot or fell short of end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzd(binder, filters, field4, field5);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzd[size];
    }
}
