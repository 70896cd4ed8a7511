// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzbq): a channel between two nodes: its token, node and path, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzbq implements Parcelable {
    public static final Parcelable.Creator<zzbq> CREATOR = new Parcelable.Creator<zzbq>() {
        @Override
        public zzbq createFromParcel(Parcel in) {
            return new zzbq(in.readString(), in.readString(), in.readString());
        }

        @Override
        public zzbq[] newArray(int size) {
            return new zzbq[size];
        }
    };

    public final String zza;
    public final String zzb;
    public final String zzc;

    public zzbq(String zza, String zzb, String zzc) {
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
        // Bare strings in order; the public class writes a SafeParcelable layout with field
        // headers instead.
        dest.writeString(zza);
        dest.writeString(zzb);
        dest.writeString(zzc);
    }
}
