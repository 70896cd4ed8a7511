// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzef): a status code and connection configurations, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.ConnectionConfiguration;

public class zzef implements Parcelable {
    public static final Parcelable.Creator<zzef> CREATOR = new Parcelable.Creator<zzef>() {
        @Override
        public zzef createFromParcel(Parcel in) {
            return new zzef(in.readInt(), in.createTypedArray(ConnectionConfiguration.CREATOR));
        }

        @Override
        public zzef[] newArray(int size) {
            return new zzef[size];
        }
    };

    public final int zza;
    public final ConnectionConfiguration[] zzb;

    public zzef(int zza, ConnectionConfiguration[] zzb) {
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
        dest.writeTypedArray(zzb, flags);
    }
}
