// Stand-in for com.google.android.gms.internal.location.zzdf (play-services-location): a parcelled service setting.
package com.google.android.gms.internal.location;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzdf extends AbstractSafeParcelable {
    private final boolean enabled;

    public zzdf(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeBoolean(dest, 1, enabled);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
