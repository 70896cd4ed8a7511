// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzel): a status code and a text, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzel implements Parcelable {
    public static final Parcelable.Creator<zzel> CREATOR = new Parcelable.Creator<zzel>() {
        @Override
        public zzel createFromParcel(Parcel in) {
            return new zzel(in.readInt(), in.readString());
        }

        @Override
        public zzel[] newArray(int size) {
            return new zzel[size];
        }
    };

    public final int zza;
    public final String zzb;

    public zzel(int zza, String zzb) {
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
        dest.writeString(zzb);
    }
}
