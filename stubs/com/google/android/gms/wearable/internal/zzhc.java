// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzhc): two codes, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzhc implements Parcelable {
    public static final Parcelable.Creator<zzhc> CREATOR = new Parcelable.Creator<zzhc>() {
        @Override
        public zzhc createFromParcel(Parcel in) {
            return new zzhc(in.readInt(), in.readInt());
        }

        @Override
        public zzhc[] newArray(int size) {
            return new zzhc[size];
        }
    };

    public final int zza;
    public final int zzb;

    public zzhc(int zza, int zzb) {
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
        dest.writeInt(zzb);
    }
}
