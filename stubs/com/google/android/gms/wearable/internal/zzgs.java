// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzgs): a status code and a text, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzgs implements Parcelable {
    public static final Parcelable.Creator<zzgs> CREATOR = new Parcelable.Creator<zzgs>() {
        @Override
        public zzgs createFromParcel(Parcel in) {
            return new zzgs(in.readInt(), in.readString());
        }

        @Override
        public zzgs[] newArray(int size) {
            return new zzgs[size];
        }
    };

    public final int zza;
    public final String zzb;

    public zzgs(int zza, String zzb) {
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
