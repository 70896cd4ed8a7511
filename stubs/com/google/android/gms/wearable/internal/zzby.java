// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzby): a reply that carries only a status code, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzby implements Parcelable {
    public static final Parcelable.Creator<zzby> CREATOR = new Parcelable.Creator<zzby>() {
        @Override
        public zzby createFromParcel(Parcel in) {
            return new zzby(in.readInt());
        }

        @Override
        public zzby[] newArray(int size) {
            return new zzby[size];
        }
    };

    public final int zza;

    public zzby(int zza) {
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
