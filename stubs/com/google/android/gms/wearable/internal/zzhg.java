// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzhg): a status code, a time and named entries, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class zzhg implements Parcelable {
    public static final Parcelable.Creator<zzhg> CREATOR = new Parcelable.Creator<zzhg>() {
        @Override
        public zzhg createFromParcel(Parcel in) {
            return new zzhg(in.readInt(), in.readLong(), in.createTypedArrayList(zzgq.CREATOR));
        }

        @Override
        public zzhg[] newArray(int size) {
            return new zzhg[size];
        }
    };

    public final int zza;
    public final long zzb;
    public final List<zzgq> zzc;

    public zzhg(int zza, long zzb, List<zzgq> zzc) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(zza);
        dest.writeLong(zzb);
        dest.writeTypedList(zzc);
    }
}
