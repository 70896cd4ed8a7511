// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzep): a reply that carries only a status code, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzep implements Parcelable {
    public static final Parcelable.Creator<zzep> CREATOR = new Parcelable.Creator<zzep>() {
        @Override
        public zzep createFromParcel(Parcel in) {
            return new zzep(in.readInt());
        }

        @Override
        public zzep[] newArray(int size) {
            return new zzep[size];
        }
    };

    public final int zza;

    public zzep(int zza) {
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
