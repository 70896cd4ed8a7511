// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzdt): a status code and a file descriptor of a channel, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

public class zzdt implements Parcelable {
    public static final Parcelable.Creator<zzdt> CREATOR = new Parcelable.Creator<zzdt>() {
        @Override
        public zzdt createFromParcel(Parcel in) {
            return new zzdt(in.readInt(), in.readTypedObject(ParcelFileDescriptor.CREATOR));
        }

        @Override
        public zzdt[] newArray(int size) {
            return new zzdt[size];
        }
    };

    public final int zza;
    public final ParcelFileDescriptor zzb;

    public zzdt(int zza, ParcelFileDescriptor zzb) {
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
        dest.writeTypedObject(zzb, flags);
    }
}
