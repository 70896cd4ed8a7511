// Stand-in for com.google.android.gms.location.CurrentLocationRequest (play-services-location): how fresh, how precise and how soon a single location must be.
package com.google.android.gms.location;

import android.os.WorkSource;

import android.os.Parcel;
import android.os.Parcelable;

public final class CurrentLocationRequest implements Parcelable {
    public static final Parcelable.Creator<CurrentLocationRequest> CREATOR = new Parcelable.Creator<CurrentLocationRequest>() {
        @Override
        public CurrentLocationRequest createFromParcel(Parcel in) {
            return new CurrentLocationRequest(in.readLong(), in.readInt(), in.readLong());
        }

        @Override
        public CurrentLocationRequest[] newArray(int size) {
            return new CurrentLocationRequest[size];
        }
    };

    // The library's R8 field names, which the app's copy of the fused location client reads.
    public final long t; // max update age
    public final int u; // granularity
    public final int v; // priority
    public final long w; // duration
    public final boolean x; // bypass
    public final int y; // throttle behavior
    public final String z; // module id
    public final WorkSource A; // work source

    private CurrentLocationRequest(long maxUpdateAgeMillis, int priority, long durationMillis) {
        this.t = maxUpdateAgeMillis;
        this.u = 0;
        this.v = priority;
        this.w = durationMillis;
        this.x = false;
        this.y = 0;
        this.z = null;
        this.A = new WorkSource();
    }

    public long getMaxUpdateAgeMillis() {
        return t;
    }

    public int getPriority() {
        return v;
    }

    public long getDurationMillis() {
        return w;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This stub writes only age, priority and duration as plain values, which CREATOR reads back
     * in that order; the public class writes all its fields in the SafeParcel header-and-field
     * format.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(t);
        dest.writeInt(v);
        dest.writeLong(w);
    }

    public static final class Builder {
        private long maxUpdateAgeMillis = 60000L;
        private int priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY;
        private long durationMillis = Long.MAX_VALUE;

        public Builder setMaxUpdateAgeMillis(long maxUpdateAgeMillis) {
            if (maxUpdateAgeMillis < 0) {
                throw new IllegalArgumentException("maxUpdateAgeMillis must be greater than or equal to 0");
            }
            this.maxUpdateAgeMillis = maxUpdateAgeMillis;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = Priority.check(priority);
            return this;
        }

        public Builder setDurationMillis(long durationMillis) {
            if (durationMillis <= 0) {
                throw new IllegalArgumentException("durationMillis must be greater than 0");
            }
            this.durationMillis = durationMillis;
            return this;
        }

        public CurrentLocationRequest build() {
            return new CurrentLocationRequest(maxUpdateAgeMillis, priority, durationMillis);
        }
    }
}
