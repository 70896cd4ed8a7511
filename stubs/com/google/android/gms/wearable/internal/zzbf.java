// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzbf): a change to a channel: the channel and three codes, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzbf implements Parcelable {
    public static final Parcelable.Creator<zzbf> CREATOR = new Parcelable.Creator<zzbf>() {
        @Override
        public zzbf createFromParcel(Parcel in) {
            return new zzbf(in.readTypedObject(zzbq.CREATOR), in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public zzbf[] newArray(int size) {
            return new zzbf[size];
        }
    };

    public final zzbq zza;
    public final int zzb;
    public final int zzc;
    public final int zzd;

    public zzbf(zzbq zza, int zzb, int zzc, int zzd) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
        this.zzd = zzd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go bare in order; the public class writes a SafeParcelable layout with field
        // headers instead.
        dest.writeTypedObject(zza, flags);
        dest.writeInt(zzb);
        dest.writeInt(zzc);
        dest.writeInt(zzd);
    }
}
