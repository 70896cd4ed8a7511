// Stand-in for Wear OS (com.google.android.gms.wearable.internal.zzao): a capability and its nodes, as it crosses the binder.
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.Node;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class zzao implements CapabilityInfo, Parcelable {
    public static final Parcelable.Creator<zzao> CREATOR = new Parcelable.Creator<zzao>() {
        @Override
        public zzao createFromParcel(Parcel in) {
            return new zzao(in.readString(), in.createTypedArrayList(zzgm.CREATOR));
        }

        @Override
        public zzao[] newArray(int size) {
            return new zzao[size];
        }
    };

    public final String zza;
    public final List<zzgm> zzb;

    public zzao(String zza, List<zzgm> zzb) {
        this.zza = zza;
        this.zzb = zzb;
    }

    @Override
    public String getName() {
        return zza;
    }

    @Override
    public Set<Node> getNodes() {
        Set<Node> nodes = new HashSet<>();
        if (zzb != null) {
            nodes.addAll(zzb);
        }
        return nodes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields go bare in order; the public class writes a SafeParcelable layout with field
        // headers instead.
        dest.writeString(zza);
        dest.writeTypedList(zzb);
    }
}
