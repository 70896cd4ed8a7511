// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzea): a status code and a flag, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzea implements Parcelable {
    public static final Parcelable.Creator<zzea> CREATOR = new Parcelable.Creator<zzea>() {
        @Override
        public zzea createFromParcel(Parcel in) {
            return new zzea(in.readInt(), in.readInt() != 0);
        }

        @Override
        public zzea[] newArray(int size) {
            return new zzea[size];
        }
    };

    public final int zza;
    public final boolean zzb;

    public zzea(int zza, boolean zzb) {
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
        dest.writeInt(zzb ? 1 : 0);
    }
}
