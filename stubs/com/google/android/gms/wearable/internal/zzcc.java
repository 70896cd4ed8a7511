// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzcc): a reply that carries only a status code, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzcc implements Parcelable {
    public static final Parcelable.Creator<zzcc> CREATOR = new Parcelable.Creator<zzcc>() {
        @Override
        public zzcc createFromParcel(Parcel in) {
            return new zzcc(in.readInt());
        }

        @Override
        public zzcc[] newArray(int size) {
            return new zzcc[size];
        }
    };

    public final int zza;

    public zzcc(int zza) {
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
