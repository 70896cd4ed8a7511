// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzgq): a named entry with a time, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzgq implements Parcelable {
    public static final Parcelable.Creator<zzgq> CREATOR = new Parcelable.Creator<zzgq>() {
        @Override
        public zzgq createFromParcel(Parcel in) {
            return new zzgq(in.readString(), in.readString(), in.readLong());
        }

        @Override
        public zzgq[] newArray(int size) {
            return new zzgq[size];
        }
    };

    public final String zza;
    public final String zzb;
    public final long zzc;

    public zzgq(String zza, String zzb, long zzc) {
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
        dest.writeString(zza);
        dest.writeString(zzb);
        dest.writeLong(zzc);
    }
}
