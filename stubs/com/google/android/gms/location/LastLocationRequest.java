// Stand-in for com.google.android.gms.location.LastLocationRequest (play-services-location): how old a cached location may be.
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries only the maximum age, while the library class also carries a granularity and other
 * fields.
 */
public final class LastLocationRequest implements Parcelable {
    public static final Parcelable.Creator<LastLocationRequest> CREATOR = new Parcelable.Creator<LastLocationRequest>() {
        @Override
        public LastLocationRequest createFromParcel(Parcel in) {
            return new LastLocationRequest(in.readLong());
        }

        @Override
        public LastLocationRequest[] newArray(int size) {
            return new LastLocationRequest[size];
        }
    };

    private final long maxUpdateAgeMillis;

    private LastLocationRequest(long maxUpdateAgeMillis) {
        this.maxUpdateAgeMillis = maxUpdateAgeMillis;
    }

    public long getMaxUpdateAgeMillis() {
        return maxUpdateAgeMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(maxUpdateAgeMillis);
    }

    public static final class Builder {
        private long maxUpdateAgeMillis = Long.MAX_VALUE;

        public Builder setMaxUpdateAgeMillis(long maxUpdateAgeMillis) {
            if (maxUpdateAgeMillis <= 0) {
                throw new IllegalArgumentException("maxUpdateAgeMillis must be greater than 0");
            }
            this.maxUpdateAgeMillis = maxUpdateAgeMillis;
            return this;
        }

        public LastLocationRequest build() {
            return new LastLocationRequest(maxUpdateAgeMillis);
        }
    }
}
