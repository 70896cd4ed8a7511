// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzdy): a status code and two flags, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzdy implements Parcelable {
    public static final Parcelable.Creator<zzdy> CREATOR = new Parcelable.Creator<zzdy>() {
        @Override
        public zzdy createFromParcel(Parcel in) {
            return new zzdy(in.readInt(), in.readInt() != 0, in.readInt() != 0);
        }

        @Override
        public zzdy[] newArray(int size) {
            return new zzdy[size];
        }
    };

    public final int zza;
    public final boolean zzb;
    public final boolean zzc;

    public zzdy(int zza, boolean zzb, boolean zzc) {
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
        dest.writeInt(zzb ? 1 : 0);
        dest.writeInt(zzc ? 1 : 0);
    }
}
