// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzdl): a reply that carries only a status code, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzdl implements Parcelable {
    public static final Parcelable.Creator<zzdl> CREATOR = new Parcelable.Creator<zzdl>() {
        @Override
        public zzdl createFromParcel(Parcel in) {
            return new zzdl(in.readInt());
        }

        @Override
        public zzdl[] newArray(int size) {
            return new zzdl[size];
        }
    };

    public final int zza;

    public zzdl(int zza) {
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
