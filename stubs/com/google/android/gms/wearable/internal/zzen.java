// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzen): a reply that carries only a status code, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzen implements Parcelable {
    public static final Parcelable.Creator<zzen> CREATOR = new Parcelable.Creator<zzen>() {
        @Override
        public zzen createFromParcel(Parcel in) {
            return new zzen(in.readInt());
        }

        @Override
        public zzen[] newArray(int size) {
            return new zzen[size];
        }
    };

    public final int zza;

    public zzen(int zza) {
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
