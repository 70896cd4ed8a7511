// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzd): a listener registration: its binder, intent filters and two names, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.content.IntentFilter;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class zzd implements Parcelable {
    public static final Parcelable.Creator<zzd> CREATOR = new Parcelable.Creator<zzd>() {
        @Override
        public zzd createFromParcel(Parcel in) {
            return new zzd(in.readStrongBinder(), in.createTypedArray(IntentFilter.CREATOR), in.readString(), in.readString());
        }

        @Override
        public zzd[] newArray(int size) {
            return new zzd[size];
        }
    };

    public final IBinder zza;
    public final IntentFilter[] zzb;
    public final String zzc;
    public final String zzd;

    public zzd(IBinder zza, IntentFilter[] zzb, String zzc, String zzd) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
        this.zzd = zzd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(zza);
        dest.writeTypedArray(zzb, flags);
        dest.writeString(zzc);
        dest.writeString(zzd);
    }
}
