// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzfx): a message from a node: request id, path, bytes and sender, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.MessageEvent;

public class zzfx implements MessageEvent, Parcelable {
    public static final Parcelable.Creator<zzfx> CREATOR = new Parcelable.Creator<zzfx>() {
        @Override
        public zzfx createFromParcel(Parcel in) {
            return new zzfx(in.readInt(), in.readString(), in.createByteArray(), in.readString());
        }

        @Override
        public zzfx[] newArray(int size) {
            return new zzfx[size];
        }
    };

    public final int zza;
    public final String zzb;
    public final byte[] zzc;
    public final String zzd;

    public zzfx(int zza, String zzb, byte[] zzc, String zzd) {
        this.zza = zza;
        this.zzb = zzb;
        this.zzc = zzc;
        this.zzd = zzd;
    }

    @Override
    public int getRequestId() {
        return zza;
    }

    @Override
    public String getPath() {
        return zzb;
    }

    @Override
    public byte[] getData() {
        return zzc;
    }

    @Override
    public String getSourceNodeId() {
        return zzd;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(zza);
        dest.writeString(zzb);
        dest.writeByteArray(zzc);
        dest.writeString(zzd);
    }
}
