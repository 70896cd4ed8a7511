/*
 * Rebuilds a zzd from a SafeParcel-encoded Parcel. createFromParcel walks the tagged fields up to
 * the end offset given by the object header, keeps each known field in a local and skips the rest,
 * then passes the locals to the zzd constructor. newArray supplies typed arrays for the Parcelable
 * machinery.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzd;

import java.util.List;

public final class ConnectionInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        IndexedListIterator emptyIterator = com.google.android.gms.internal.location.c_2.u;
        // Field 8 replaces this preset list only when it is present in the parcel.
        List features = com.google.android.gms.internal.location.d_2.x;
        int firstInt = 0;
        int secondInt = 0;
        int thirdInt = 0;
        String firstString = null;
        String secondString = null;
        String thirdString = null;
        zzd nested = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The cast keeps the low 16 bits of the header, which carry the field id; the full
            // header is still passed to each reader so it can find the field's length.
            switch ((char) readInt) {
                case 1:
                    firstInt = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    secondInt = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    firstString = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    secondString = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    thirdInt = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 6:
                    thirdString = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    nested = (zzd) SafeParcelReader.createParcelable(parcel, readInt, zzd.CREATOR);
                    break;
                case 8:
                    features = SafeParcelReader.createTypedList(parcel, readInt, Feature.CREATOR);
                    break;
                // Unknown ids are skipped by their length, so a parcel written with extra fields
                // still decodes.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order differs from id order: ids 5 and 6 swap places, as do 7 and 8. Match this
        // order, not the ids, when changing fields.
        return new zzd(firstInt, secondInt, firstString, secondString, thirdString, thirdInt, features, nested);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzd[size];
    }
}
