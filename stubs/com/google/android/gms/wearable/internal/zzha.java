// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzha): a reply that carries only a status code, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzha implements Parcelable {
    public static final Parcelable.Creator<zzha> CREATOR = new Parcelable.Creator<zzha>() {
        @Override
        public zzha createFromParcel(Parcel in) {
            return new zzha(in.readInt());
        }

        @Override
        public zzha[] newArray(int size) {
            return new zzha[size];
        }
    };

    public final int zza;

    public zzha(int zza) {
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
