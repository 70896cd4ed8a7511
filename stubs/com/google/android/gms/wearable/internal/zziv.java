// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zziv): a reply that carries only a status code, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zziv implements Parcelable {
    public static final Parcelable.Creator<zziv> CREATOR = new Parcelable.Creator<zziv>() {
        @Override
        public zziv createFromParcel(Parcel in) {
            return new zziv(in.readInt());
        }

        @Override
        public zziv[] newArray(int size) {
            return new zziv[size];
        }
    };

    public final int zza;

    public zziv(int zza) {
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
