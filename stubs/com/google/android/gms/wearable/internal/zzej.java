// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzej): a status code and a nested reply, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzej implements Parcelable {
    public static final Parcelable.Creator<zzej> CREATOR = new Parcelable.Creator<zzej>() {
        @Override
        public zzej createFromParcel(Parcel in) {
            return new zzej(in.readInt(), in.readTypedObject(zzdi.CREATOR));
        }

        @Override
        public zzej[] newArray(int size) {
            return new zzej[size];
        }
    };

    public final int zza;
    public final zzdi zzb;

    public zzej(int zza, zzdi zzb) {
        this.zza = zza;
        this.zzb = zzb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(zza);
        dest.writeTypedObject(zzb, flags);
    }
}
