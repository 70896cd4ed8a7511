// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzl): a notification record: a code, seven texts and four small codes, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class zzl implements Parcelable {
    public static final Parcelable.Creator<zzl> CREATOR = new Parcelable.Creator<zzl>() {
        @Override
        public zzl createFromParcel(Parcel in) {
            return new zzl(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readByte(), in.readByte(), in.readByte(), in.readByte(), in.readString());
        }

        @Override
        public zzl[] newArray(int size) {
            return new zzl[size];
        }
    };

    public final int zza;
    public final String zzb;
    public final String zzc;
    public final String zzd;
    public final String zze;
    public final String zzf;
    public final String zzg;
    public final byte zzh;
    public final byte zzi;
    public final byte zzj;
    public final byte zzk;
    public final String zzl;

    public zzl(int zza, String zzb, String zzc, String zzd, String zze, String zzf, String zzg, byte zzh, byte zzi, byte zzj, byte zzk, String zzl) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
        this.zzd = zzd;
        this.zze = zze;
        this.zzf = zzf;
        this.zzg = zzg;
        this.zzh = zzh;
        this.zzi = zzi;
        this.zzj = zzj;
        this.zzk = zzk;
        this.zzl = zzl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(zza);
        dest.writeString(zzb);
        dest.writeString(zzc);
        dest.writeString(zzd);
        dest.writeString(zze);
        dest.writeString(zzf);
        dest.writeString(zzg);
        dest.writeByte(zzh);
        dest.writeByte(zzi);
        dest.writeByte(zzj);
        dest.writeByte(zzk);
        dest.writeString(zzl);
    }
}
