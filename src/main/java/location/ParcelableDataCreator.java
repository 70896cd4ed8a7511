/*
 * Decodes a zzdh from a SafeParcel Parcel. It loops over tagged fields until the header's end
 * offset, keeps each of nine known ids in a typed local and skips unknown ones, then builds the
 * object from those locals.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzdh;

public final class ParcelableDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String text = null;
        int firstInt = 0;
        int secondInt = 0;
        short shortValue = 0;
        long longValue = 0;
        double firstDouble = 0.0;
        double secondDouble = 0.0;
        float floatValue = 0.0f;
        // Field 9 defaults to -1 when absent, while every other field defaults to zero or null.
        int thirdInt = -1;
        int end = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header hold the field id; each reader gets the whole header
            // so it can find the field's size.
            switch ((char) readInt) {
                case 1:
                    text = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    longValue = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 3:
                    shortValue = SafeParcelReader.readShort(parcel, readInt);
                    break;
                case 4:
                    firstDouble = SafeParcelReader.readDouble(parcel, readInt);
                    break;
                case 5:
                    secondDouble = SafeParcelReader.readDouble(parcel, readInt);
                    break;
                case 6:
                    floatValue = SafeParcelReader.readFloat(parcel, readInt);
                    break;
                case 7:
                    firstInt = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 8:
                    secondInt = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 9:
                    thirdInt = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Fails if the loop did not stop exactly at the end offset, which catches a field that ran
        // past it.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor order is text, then ids 7, 3, 4, 5, 6, 2, 8 and 9, not id order; keep this
        // order when changing fields.
        return new zzdh(text, firstInt, shortValue, firstDouble, secondDouble, floatValue, longValue, secondInt, thirdInt);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzdh[size];
    }
}
