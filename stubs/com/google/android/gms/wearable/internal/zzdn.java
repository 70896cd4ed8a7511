// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzdn): the reply to a capabilities request: a status code and the capabilities, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class zzdn implements Parcelable {
    public static final Parcelable.Creator<zzdn> CREATOR = new Parcelable.Creator<zzdn>() {
        @Override
        public zzdn createFromParcel(Parcel in) {
            return new zzdn(in.readInt(), in.createTypedArrayList(zzao.CREATOR));
        }

        @Override
        public zzdn[] newArray(int size) {
            return new zzdn[size];
        }
    };

    public final int zza;
    public final List<zzao> zzb;

    public zzdn(int zza, List<zzao> zzb) {
        this.zza = zza;
        this.zzb = zzb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(zza);
        dest.writeTypedList(zzb);
    }
}
