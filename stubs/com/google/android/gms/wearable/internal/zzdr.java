// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzdr): a reply that carries only a status code, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzdr implements Parcelable {
    public static final Parcelable.Creator<zzdr> CREATOR = new Parcelable.Creator<zzdr>() {
        @Override
        public zzdr createFromParcel(Parcel in) {
            return new zzdr(in.readInt());
        }

        @Override
        public zzdr[] newArray(int size) {
            return new zzdr[size];
        }
    };

    public final int zza;

    public zzdr(int zza) {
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
