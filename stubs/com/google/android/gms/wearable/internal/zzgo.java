// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzgo): a status code and a channel, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzgo implements Parcelable {
    public static final Parcelable.Creator<zzgo> CREATOR = new Parcelable.Creator<zzgo>() {
        @Override
        public zzgo createFromParcel(Parcel in) {
            return new zzgo(in.readInt(), in.readTypedObject(zzbq.CREATOR));
        }

        @Override
        public zzgo[] newArray(int size) {
            return new zzgo[size];
        }
    };

    public final int zza;
    public final zzbq zzb;

    public zzgo(int zza, zzbq zzb) {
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
