// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzer): a reply that carries only a status code, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzer implements Parcelable {
    public static final Parcelable.Creator<zzer> CREATOR = new Parcelable.Creator<zzer>() {
        @Override
        public zzer createFromParcel(Parcel in) {
            return new zzer(in.readInt());
        }

        @Override
        public zzer[] newArray(int size) {
            return new zzer[size];
        }
    };

    public final int zza;

    public zzer(int zza) {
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
