// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzo): an entry of texts with its nested parts, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzo implements Parcelable {
    public static final Parcelable.Creator<zzo> CREATOR = new Parcelable.Creator<zzo>() {
        @Override
        public zzo createFromParcel(Parcel in) {
            return new zzo(in.readString(), in.readString(), in.readTypedObject(zziv.CREATOR), in.readString(), in.readString(), in.readFloat(), in.readTypedObject(zzs.CREATOR));
        }

        @Override
        public zzo[] newArray(int size) {
            return new zzo[size];
        }
    };

    public final String zza;
    public final String zzb;
    public final zziv zzc;
    public final String zzd;
    public final String zze;
    public final float zzf;
    public final zzs zzg;

    public zzo(String zza, String zzb, zziv zzc, String zzd, String zze, float zzf, zzs zzg) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
        this.zzd = zzd;
        this.zze = zze;
        this.zzf = zzf;
        this.zzg = zzg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(zza);
        dest.writeString(zzb);
        dest.writeTypedObject(zzc, flags);
        dest.writeString(zzd);
        dest.writeString(zze);
        dest.writeFloat(zzf);
        dest.writeTypedObject(zzg, flags);
    }
}
