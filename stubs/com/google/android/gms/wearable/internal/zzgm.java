// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzgm): a node: hop count, id, display name and whether it is nearby, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.Node;

public class zzgm implements Node, Parcelable {
    public static final Parcelable.Creator<zzgm> CREATOR = new Parcelable.Creator<zzgm>() {
        @Override
        public zzgm createFromParcel(Parcel in) {
            return new zzgm(in.readInt(), in.readString(), in.readString(), in.readInt() != 0);
        }

        @Override
        public zzgm[] newArray(int size) {
            return new zzgm[size];
        }
    };

    public final int zzc;
    public final String zza;
    public final String zzb;
    public final boolean zzd;

    public zzgm(int zzc, String zza, String zzb, boolean zzd) {
        this.zzc = zzc;
        this.zza = zza;
        this.zzb = zzb;
        this.zzd = zzd;
    }

    @Override
    public String getId() {
        return zza;
    }

    @Override
    public String getDisplayName() {
        return zzb;
    }

    @Override
    public boolean isNearby() {
        return zzd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(zzc);
        dest.writeString(zza);
        dest.writeString(zzb);
        dest.writeInt(zzd ? 1 : 0);
    }
}
