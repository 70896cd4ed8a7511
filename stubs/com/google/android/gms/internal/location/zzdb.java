// Stand-in for com.google.android.gms.internal.location.zzdb (play-services-location): the parcelled handle of one location-updates registration.
package com.google.android.gms.internal.location;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzdb extends AbstractSafeParcelable {
    private final int type;
    private final IBinder listener;

    public zzdb(int type, IBinder listener) {
        this.type = type;
        this.listener = listener;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeInt(dest, 1, type);
        SafeParcelWriter.writeIBinder(dest, 2, listener, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
