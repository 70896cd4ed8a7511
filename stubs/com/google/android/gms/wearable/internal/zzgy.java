// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzgy): a reply that carries only a status code, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzgy implements Parcelable {
    public static final Parcelable.Creator<zzgy> CREATOR = new Parcelable.Creator<zzgy>() {
        @Override
        public zzgy createFromParcel(Parcel in) {
            return new zzgy(in.readInt());
        }

        @Override
        public zzgy[] newArray(int size) {
            return new zzgy[size];
        }
    };

    public final int zza;

    public zzgy(int zza) {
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
