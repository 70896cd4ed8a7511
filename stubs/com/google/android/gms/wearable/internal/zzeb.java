// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzeb): a status code and a text, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzeb implements Parcelable {
    public static final Parcelable.Creator<zzeb> CREATOR = new Parcelable.Creator<zzeb>() {
        @Override
        public zzeb createFromParcel(Parcel in) {
            return new zzeb(in.readInt(), in.readString());
        }

        @Override
        public zzeb[] newArray(int size) {
            return new zzeb[size];
        }
    };

    public final int zza;
    public final String zzb;

    public zzeb(int zza, String zzb) {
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
        dest.writeString(zzb);
    }
}
