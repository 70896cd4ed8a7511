// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzgu): a reply that carries only a status code, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzgu implements Parcelable {
    public static final Parcelable.Creator<zzgu> CREATOR = new Parcelable.Creator<zzgu>() {
        @Override
        public zzgu createFromParcel(Parcel in) {
            return new zzgu(in.readInt());
        }

        @Override
        public zzgu[] newArray(int size) {
            return new zzgu[size];
        }
    };

    public final int zza;

    public zzgu(int zza) {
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
