// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzdw): a status code and a flag, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzdw implements Parcelable {
    public static final Parcelable.Creator<zzdw> CREATOR = new Parcelable.Creator<zzdw>() {
        @Override
        public zzdw createFromParcel(Parcel in) {
            return new zzdw(in.readInt(), in.readInt() != 0);
        }

        @Override
        public zzdw[] newArray(int size) {
            return new zzdw[size];
        }
    };

    public final int zza;
    public final boolean zzb;

    public zzdw(int zza, boolean zzb) {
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
        dest.writeInt(zzb ? 1 : 0);
    }
}
