// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzcf): a status code and four flags, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzcf implements Parcelable {
    public static final Parcelable.Creator<zzcf> CREATOR = new Parcelable.Creator<zzcf>() {
        @Override
        public zzcf createFromParcel(Parcel in) {
            return new zzcf(in.readInt(), in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, in.readInt() != 0);
        }

        @Override
        public zzcf[] newArray(int size) {
            return new zzcf[size];
        }
    };

    public final int zza;
    public final boolean zzb;
    public final boolean zzc;
    public final boolean zzd;
    public final boolean zze;

    public zzcf(int zza, boolean zzb, boolean zzc, boolean zzd, boolean zze) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
        this.zzd = zzd;
        this.zze = zze;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(zza);
        dest.writeInt(zzb ? 1 : 0);
        dest.writeInt(zzc ? 1 : 0);
        dest.writeInt(zzd ? 1 : 0);
        dest.writeInt(zze ? 1 : 0);
    }
}
