/*
 * Holds an id and a name that Gson can fill from the JSON keys "id" and "name", that Android can
 * copy through a Parcel, and that Java serialization can write.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class BasicIdentifierObject implements Parcelable, Serializable {

	@SerializedName("id")
	@Expose
	public String id;
	@SerializedName("name")
	@Expose
	public String name;

	/**
	 * Both fields start as empty strings instead of null, so a new object gives "" from each
	 * getter.
	 */
	public BasicIdentifierObject() {
		this.id = "";
		this.name = "";
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * Reads id, then name, the same order writeToParcel writes them; swapping either side would
	 * swap the two values.
	 */
	public BasicIdentifierObject(Parcel in) {
		this.id = in.readString();
		this.name = in.readString();
	}

	/***********************************************************************************************
	 * Parcelable methods
	 **********************************************************************************************/
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.name);
	}

	/**
	 * Android uses this to rebuild instances from a Parcel and to allocate typed arrays of them.
	 */
	public static final Creator<BasicIdentifierObject> CREATOR = new Creator<BasicIdentifierObject>() {
		@Override
		public BasicIdentifierObject createFromParcel(Parcel in) {
			return new BasicIdentifierObject(in);
		}

		@Override
		public BasicIdentifierObject[] newArray(int size) {
			return new BasicIdentifierObject[size];
		}
	};
}
