// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzbw): a reply that carries only a status code, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzbw implements Parcelable {
    public static final Parcelable.Creator<zzbw> CREATOR = new Parcelable.Creator<zzbw>() {
        @Override
        public zzbw createFromParcel(Parcel in) {
            return new zzbw(in.readInt());
        }

        @Override
        public zzbw[] newArray(int size) {
            return new zzbw[size];
        }
    };

    public final int zza;

    public zzbw(int zza) {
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
