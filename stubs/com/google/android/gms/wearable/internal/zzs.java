// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzs): a list of texts and a flag, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class zzs implements Parcelable {
    public static final Parcelable.Creator<zzs> CREATOR = new Parcelable.Creator<zzs>() {
        @Override
        public zzs createFromParcel(Parcel in) {
            return new zzs(in.createStringArrayList(), in.readInt() != 0);
        }

        @Override
        public zzs[] newArray(int size) {
            return new zzs[size];
        }
    };

    public final List<String> zza;
    public final boolean zzb;

    public zzs(List<String> zza, boolean zzb) {
        this.zza = zza;
        this.zzb = zzb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(zza);
        dest.writeInt(zzb ? 1 : 0);
    }
}
