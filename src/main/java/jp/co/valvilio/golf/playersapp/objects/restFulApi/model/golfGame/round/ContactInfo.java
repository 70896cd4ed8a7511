/*
 * Holds a phone number and a website string from the phone and website keys. The values can only
 * be read, through getters. They are parcelled as two strings in that order.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class ContactInfo implements Parcelable, Serializable {
	
	private static final long serialVersionUID = -3711163828393407163L;

	@Expose
	@SerializedName("phone")
	private String phone;
	
	@Expose
	@SerializedName("website")
	private String website;

    /* Getters */

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }

    /**
     * Parcel Creator
     */
    public static final Creator<ContactInfo> CREATOR = new Creator<ContactInfo>() {
        @Override
        public ContactInfo createFromParcel(Parcel in) {
            return new ContactInfo(in);
        }

        @Override
        public ContactInfo[] newArray(int size) {
            return new ContactInfo[size];
        }
    };

    /**
     * Parcel constructor
     * @param in The Parcel to use
     */
    public ContactInfo(Parcel in) {
        // Reads phone, then website, the same order writeToParcel uses; changing one side alone
        // swaps the values.
        phone = in.readString();
        website = in.readString();
    }

    /**
     * Zero means the parcelled contents include no file descriptors.
     */
    @Override
    public int describeContents() {return 0;}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(website);
    }

}
