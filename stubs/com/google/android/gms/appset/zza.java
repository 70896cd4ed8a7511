// Stand-in for com.google.android.gms.appset.zza (play-services-appset): the parcelled request for an app set ID.
package com.google.android.gms.appset;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zza extends AbstractSafeParcelable {
    private final String version;
    private final String clientAppPackageName;

    public zza(String version, String clientAppPackageName) {
        this.version = version;
        this.clientAppPackageName = clientAppPackageName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, version, false);
        SafeParcelWriter.writeString(dest, 2, clientAppPackageName, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
