// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzi): two small codes and a text, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzi implements Parcelable {
    public static final Parcelable.Creator<zzi> CREATOR = new Parcelable.Creator<zzi>() {
        @Override
        public zzi createFromParcel(Parcel in) {
            return new zzi(in.readByte(), in.readByte(), in.readString());
        }

        @Override
        public zzi[] newArray(int size) {
            return new zzi[size];
        }
    };

    public final byte zza;
    public final byte zzb;
    public final String zzc;

    public zzi(byte zza, byte zzb, String zzc) {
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
        dest.writeByte(zza);
        dest.writeByte(zzb);
        dest.writeString(zzc);
    }
}
