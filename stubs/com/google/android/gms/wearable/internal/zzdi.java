// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzdi): a reply that carries only a status code, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzdi implements Parcelable {
    public static final Parcelable.Creator<zzdi> CREATOR = new Parcelable.Creator<zzdi>() {
        @Override
        public zzdi createFromParcel(Parcel in) {
            return new zzdi(in.readInt());
        }

        @Override
        public zzdi[] newArray(int size) {
            return new zzdi[size];
        }
    };

    public final int zza;

    public zzdi(int zza) {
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
