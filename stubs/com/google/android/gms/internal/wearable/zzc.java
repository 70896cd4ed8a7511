// Stand-in for Wear OS (com.google.android.gms.internal.wearable.zzc): reads parcelables off a binder call and checks that nothing is left.
package com.google.android.gms.internal.wearable;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public final class zzc {
    /** The flags written before a parcelable argument. */
    public static final int zza = 0;

    private zzc() {
    }

    /** A parcelable written after a non-zero marker, or null after a zero one. */
    public static Parcelable zza(Parcel data, Parcelable.Creator<?> creator) {
        if (data.readInt() == 0) {
            return null;
        }
        return (Parcelable) creator.createFromParcel(data);
    }

    /** Writes a parcelable after a non-zero marker, or a zero marker for null; zza reads it back. */
    public static void zzc(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
            return;
        }
        data.writeInt(1);
        value.writeToParcel(data, 0);
    }

    /** Throws when the call carried more data than was read. */
    public static void zzb(Parcel data) {
        int left = data.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }
}
