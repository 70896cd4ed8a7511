// Stand-in for com.google.android.gms.location.LocationRequest (play-services-location): how often and how precisely to deliver locations.
package com.google.android.gms.location;

import android.os.WorkSource;

import android.os.Parcel;
import android.os.Parcelable;

public final class LocationRequest implements Parcelable {
    @Deprecated
    public static final int PRIORITY_HIGH_ACCURACY = Priority.PRIORITY_HIGH_ACCURACY;
    @Deprecated
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = Priority.PRIORITY_BALANCED_POWER_ACCURACY;
    @Deprecated
    public static final int PRIORITY_LOW_POWER = Priority.PRIORITY_LOW_POWER;
    @Deprecated
    public static final int PRIORITY_NO_POWER = Priority.PRIORITY_PASSIVE;

    public static final Parcelable.Creator<LocationRequest> CREATOR = new Parcelable.Creator<LocationRequest>() {
        @Override
        public LocationRequest createFromParcel(Parcel in) {
            return new LocationRequest(in.readInt(), in.readLong(), in.readLong(), in.readLong(), in.readLong(), in.readInt());
        }

        @Override
        public LocationRequest[] newArray(int size) {
            return new LocationRequest[size];
        }
    };

    private int priority;
    private long intervalMillis;
    private long minUpdateIntervalMillis;
    private long maxUpdateAgeMillis;
    private long durationMillis;
    private int maxUpdates;

    @Deprecated
    public LocationRequest() {
        this(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 3600000L, 600000L, 3600000L, Long.MAX_VALUE, Integer.MAX_VALUE);
    }

    private LocationRequest(int priority, long intervalMillis, long minUpdateIntervalMillis, long maxUpdateAgeMillis,
            long durationMillis, int maxUpdates) {
        this.priority = priority;
        this.intervalMillis = intervalMillis;
        this.minUpdateIntervalMillis = minUpdateIntervalMillis;
        this.maxUpdateAgeMillis = maxUpdateAgeMillis;
        this.durationMillis = durationMillis;
        this.maxUpdates = maxUpdates;
    }

    @Deprecated
    public static LocationRequest create() {
        return new LocationRequest();
    }

    public int getPriority() {
        return priority;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public long getMinUpdateIntervalMillis() {
        return minUpdateIntervalMillis;
    }

    public long getMaxUpdateAgeMillis() {
        return maxUpdateAgeMillis;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public int getMaxUpdates() {
        return maxUpdates;
    }

    @Deprecated
    public LocationRequest setPriority(int priority) {
        this.priority = Priority.check(priority);
        return this;
    }

    // The fastest interval and the maximum age follow the interval while they still hold their defaults.
    @Deprecated
    public LocationRequest setInterval(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("intervalMillis must be greater than or equal to 0");
        }
        if (minUpdateIntervalMillis == intervalMillis / 6) {
            minUpdateIntervalMillis = millis / 6;
        }
        if (maxUpdateAgeMillis == intervalMillis) {
            maxUpdateAgeMillis = millis;
        }
        intervalMillis = millis;
        return this;
    }

    @Deprecated
    public LocationRequest setFastestInterval(long millis) {
        if (millis < 0) {
            throw new IllegalArgumentException("illegal fastest interval: " + millis);
        }
        minUpdateIntervalMillis = millis;
        return this;
    }

    @Deprecated
    public LocationRequest setNumUpdates(int numUpdates) {
        if (numUpdates <= 0) {
            throw new IllegalArgumentException("invalid numUpdates: " + numUpdates);
        }
        maxUpdates = numUpdates;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(priority);
        dest.writeLong(intervalMillis);
        dest.writeLong(minUpdateIntervalMillis);
        dest.writeLong(maxUpdateAgeMillis);
        dest.writeLong(durationMillis);
        dest.writeInt(maxUpdates);
    }

    public static final class Builder {
        private int priority = Priority.PRIORITY_BALANCED_POWER_ACCURACY;
        private long intervalMillis;
        // The library's R8 field names, which the app's copy of the fused location client sets.
        public long c = -1; // min update interval
        public long i = -1; // max update age
        public long e = Long.MAX_VALUE; // duration
        public boolean h; // wait for accurate location
        public String l; // module id
        public boolean m; // bypass
        public WorkSource n; // work source
        private int granularity;
        private int throttleBehavior;
        private int maxUpdates = Integer.MAX_VALUE;

        public Builder(long intervalMillis) {
            setIntervalMillis(intervalMillis);
        }

        /** The one-argument form that the library's R8 build made of Builder(priority, 0). */
        public Builder(int priority) {
            this(priority, 0L);
        }

        public Builder(int priority, long intervalMillis) {
            this(intervalMillis);
            setPriority(priority);
        }

        public Builder(LocationRequest request) {
            this.priority = request.priority;
            this.intervalMillis = request.intervalMillis;
            this.c = request.minUpdateIntervalMillis;
            this.i = request.maxUpdateAgeMillis;
            this.e = request.durationMillis;
            this.maxUpdates = request.maxUpdates;
        }

        public Builder setPriority(int priority) {
            this.priority = Priority.check(priority);
            return this;
        }

        public Builder setIntervalMillis(long intervalMillis) {
            if (intervalMillis < 0) {
                throw new IllegalArgumentException("intervalMillis must be greater than or equal to 0");
            }
            this.intervalMillis = intervalMillis;
            return this;
        }

        /**
         * No range check here, unlike the library, which rejects values below -1.
         */
        public Builder setMinUpdateIntervalMillis(long minUpdateIntervalMillis) {
            this.c = minUpdateIntervalMillis;
            return this;
        }

        /**
         * Also unchecked here, where the library rejects values below -1.
         */
        public Builder setMaxUpdateAgeMillis(long maxUpdateAgeMillis) {
            this.i = maxUpdateAgeMillis;
            return this;
        }

        public Builder setDurationMillis(long durationMillis) {
            if (durationMillis <= 0) {
                throw new IllegalArgumentException("durationMillis must be greater than 0");
            }
            this.e = durationMillis;
            return this;
        }

        public Builder setMaxUpdates(int maxUpdates) {
            if (maxUpdates <= 0) {
                throw new IllegalArgumentException("maxUpdates must be greater than 0");
            }
            this.maxUpdates = maxUpdates;
            return this;
        }

        /** Sets the granularity (the library's R8 name). */
        public Builder b(int granularity) {
            this.granularity = granularity;
            return this;
        }

        /** Sets the throttle behavior (the library's R8 name). */
        public Builder c(int throttleBehavior) {
            this.throttleBehavior = throttleBehavior;
            return this;
        }

        /**
         * Only the priority, interval, minimum interval, maximum age, duration and maximum update
         * count reach the request. The public R8-named fields and the granularity and throttle
         * behavior are dropped, where the library's request keeps them.
         */
        public LocationRequest build() {
            long minInterval = c == -1 ? intervalMillis : Math.min(intervalMillis, c);
            long maxAge = i == -1 ? intervalMillis : i;
            return new LocationRequest(priority, intervalMillis, minInterval, maxAge, e, maxUpdates);
        }
    }
}
