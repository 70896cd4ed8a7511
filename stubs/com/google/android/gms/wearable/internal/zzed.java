// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzed): a status code and a connection configuration, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.ConnectionConfiguration;

public class zzed implements Parcelable {
    public static final Parcelable.Creator<zzed> CREATOR = new Parcelable.Creator<zzed>() {
        @Override
        public zzed createFromParcel(Parcel in) {
            return new zzed(in.readInt(), in.readTypedObject(ConnectionConfiguration.CREATOR));
        }

        @Override
        public zzed[] newArray(int size) {
            return new zzed[size];
        }
    };

    public final int zza;
    public final ConnectionConfiguration zzb;

    public zzed(int zza, ConnectionConfiguration zzb) {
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
