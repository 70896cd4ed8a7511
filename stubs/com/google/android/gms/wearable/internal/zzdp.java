// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzdp): a reply that carries only a status code, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzdp implements Parcelable {
    public static final Parcelable.Creator<zzdp> CREATOR = new Parcelable.Creator<zzdp>() {
        @Override
        public zzdp createFromParcel(Parcel in) {
            return new zzdp(in.readInt());
        }

        @Override
        public zzdp[] newArray(int size) {
            return new zzdp[size];
        }
    };

    public final int zza;

    public zzdp(int zza) {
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
