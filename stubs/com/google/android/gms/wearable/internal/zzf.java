// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzf): a reply that carries only a status code, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzf implements Parcelable {
    public static final Parcelable.Creator<zzf> CREATOR = new Parcelable.Creator<zzf>() {
        @Override
        public zzf createFromParcel(Parcel in) {
            return new zzf(in.readInt());
        }

        @Override
        public zzf[] newArray(int size) {
            return new zzf[size];
        }
    };

    public final int zza;

    public zzf(int zza) {
        this.zza = zza;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(zza);
    }
}
