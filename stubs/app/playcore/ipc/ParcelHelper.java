// Stand-in for Play Core's internal parcel helper (com.google.android.play.core.internal, an R8 name): reads the typed objects of Play Core's binder calls.
package app.playcore.ipc;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelHelper {
    // The flags that a parcelable argument is written with.
    public static final int flags = 0;

    private ParcelHelper() {
    }

    // 0 stands for a null object; anything else is followed by the object.
    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        if (parcel.readInt() == 0) {
            return null;
        }
        return creator.createFromParcel(parcel);
    }
}
