/*
 * Holds one postal address read from the REST API's JSON, with Gson filling each annotated field
 * from its key, and carries it between Android components as a Parcelable or through Java
 * serialization. The Parcel constructor reads the six strings in exactly the order writeToParcel
 * writes them, so any field added or reordered must change in both places at once.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class handle data for address.
 */
public class Address implements Parcelable, Serializable {
    private static final long serialVersionUID = 2063617696290370662L;

    @Expose @SerializedName("country")
    public String country;

    @Expose @SerializedName("state")
    public String state;

    @Expose @SerializedName("city")
    public String city;

    @Expose @SerializedName("zipcode")
    public String zipcode;

    /**
     * The JSON key "address" fills street, not fullAddress; the whole address text comes from
     * "full_address".
     */
    @Expose @SerializedName("address")
    public String street;

    @Expose @SerializedName("full_address")
    public String fullAddress;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds an Address by handing the Parcel to the Parcel constructor, and makes typed arrays
     * for Parcelable array reads.
     */
    public static final Creator<Address> CREATOR = new Creator() {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new Address(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new Address[i];
        }
    };

    /**
     * Each readString must line up with the matching writeString in writeToParcel, or every later
     * field gets a neighbour's value.
     */
    public Address(Parcel in) {
        country = in.readString();
        state = in.readString();
        city = in.readString();
        zipcode = in.readString();
        street = in.readString();
        fullAddress = in.readString();
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getState() {
        return state;
    }

    public String getStreet() {
        return street;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setState(String state) {
        this.state = state;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(country);
        parcel.writeString(state);
        parcel.writeString(city);
        parcel.writeString(zipcode);
        parcel.writeString(street);
        parcel.writeString(fullAddress);
    }

    /**
     * Leaves every field null; Gson can create the object through this constructor before it sets
     * fields from the JSON.
     */
    public Address() {}
}
