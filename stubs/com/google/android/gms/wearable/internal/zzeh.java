// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzeh): the reply to a connected-nodes request: the nodes and a status code, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class zzeh implements Parcelable {
    public static final Parcelable.Creator<zzeh> CREATOR = new Parcelable.Creator<zzeh>() {
        @Override
        public zzeh createFromParcel(Parcel in) {
            return new zzeh(in.createTypedArrayList(zzgm.CREATOR), in.readInt());
        }

        @Override
        public zzeh[] newArray(int size) {
            return new zzeh[size];
        }
    };

    public final List<zzgm> zzb;
    public final int zza;

    public zzeh(List<zzgm> zzb, int zza) {
        this.zzb = zzb;
        this.zza = zza;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(zzb);
        dest.writeInt(zza);
    }
}
