// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzq): a status code, entries and a nested part, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class zzq implements Parcelable {
    public static final Parcelable.Creator<zzq> CREATOR = new Parcelable.Creator<zzq>() {
        @Override
        public zzq createFromParcel(Parcel in) {
            return new zzq(in.readInt(), in.createTypedArrayList(zzo.CREATOR), in.readTypedObject(zziv.CREATOR));
        }

        @Override
        public zzq[] newArray(int size) {
            return new zzq[size];
        }
    };

    public final int zza;
    public final List<zzo> zzb;
    public final zziv zzc;

    public zzq(int zza, List<zzo> zzb, zziv zzc) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(zza);
        dest.writeTypedList(zzb);
        dest.writeTypedObject(zzc, flags);
    }
}
