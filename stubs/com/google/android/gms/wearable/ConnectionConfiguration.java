// Stand-in for Wear OS (com.google.android.gms.wearable.ConnectionConfiguration): a configured connection to a device.
package com.google.android.gms.wearable;

import android.os.Parcel;
import android.os.Parcelable;

public class ConnectionConfiguration implements Parcelable {
    public static final Parcelable.Creator<ConnectionConfiguration> CREATOR = new Parcelable.Creator<ConnectionConfiguration>() {
        @Override
        public ConnectionConfiguration createFromParcel(Parcel in) {
            return new ConnectionConfiguration(in.readString(), in.readString());
        }

        @Override
        public ConnectionConfiguration[] newArray(int size) {
            return new ConnectionConfiguration[size];
        }
    };

    private final String name;
    private final String address;

    public ConnectionConfiguration(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels only name and address; the Wear OS class keeps and parcels more, such as
        // connection type and role.
        dest.writeString(name);
        dest.writeString(address);
    }
}
