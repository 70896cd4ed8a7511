// Stand-in for com.google.android.gms.internal.location.zzdh (play-services-location): a parcelled geofence (id, transitions, circle, expiry, delays).
package com.google.android.gms.internal.location;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzdh extends AbstractSafeParcelable {
    private final String requestId;
    private final int transitionTypes;
    private final short type;
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final long expirationTime;
    private final int notificationResponsiveness;
    private final int loiteringDelay;

    public zzdh(String requestId, int transitionTypes, short type, double latitude, double longitude, float radius,
            long expirationTime, int notificationResponsiveness, int loiteringDelay) {
        this.requestId = requestId;
        this.transitionTypes = transitionTypes;
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.expirationTime = expirationTime;
        this.notificationResponsiveness = notificationResponsiveness;
        this.loiteringDelay = loiteringDelay;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeString(dest, 1, requestId, false);
        SafeParcelWriter.writeLong(dest, 2, expirationTime);
        SafeParcelWriter.writeShort(dest, 3, type);
        SafeParcelWriter.writeDouble(dest, 4, latitude);
        SafeParcelWriter.writeDouble(dest, 5, longitude);
        SafeParcelWriter.writeFloat(dest, 6, radius);
        SafeParcelWriter.writeInt(dest, 7, transitionTypes);
        SafeParcelWriter.writeInt(dest, 8, notificationResponsiveness);
        SafeParcelWriter.writeInt(dest, 9, loiteringDelay);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
