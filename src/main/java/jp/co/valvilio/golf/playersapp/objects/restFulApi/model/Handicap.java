/*
 * Holds a golf handicap summary: the numeric index, a validity flag, a trend, an attest
 * percentage, a type, display text, an int status and the lowest handicap as text. Gson fills the
 * fields from JSON keys, and the class moves between components as a Parcelable or through Java
 * serialization.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class Handicap implements Parcelable, Serializable {

	/**
	 * These constants name the status codes 1, 2 and 3 for comparison with handicapStatus; the
	 * setter and Gson store any other int unchanged.
	 */
	public static final int HANDICAP_STATUS_OFFICIAL = 1;
	public static final int HANDICAP_STATUS_NO_HANDICAP = 2;
	public static final int HANDICAP_STATUS_ESTIMATE = 3;

	/**
	 * The JSON key "handicap" fills the field named index, so getIndex returns the handicap value.
	 */
	@SerializedName("handicap")
	@Expose
	public float index;
	/**
	 * The JSON key "is_valid" fills compliant, read through isCompliant.
	 */
	@SerializedName("is_valid")
	@Expose
	public boolean compliant;
	/**
	 * Has a getter but no setter, so it changes only through Gson, the Parcel constructor or
	 * direct access to the public field.
	 */
	@SerializedName("trending")
	@Expose
	public float trending;
	/**
	 * Filled from the JSON key "attest_per".
	 */
	@SerializedName("attest_per")
	@Expose
	public float attestPercentage;
	@SerializedName("type")
	@Expose
	public String type;
	@SerializedName("handicap_text")
	@Expose
	public String handicapText;
	@SerializedName("handicap_status")
	@Expose
	public int handicapStatus;
	@SerializedName("lowest_handicap")
	@Expose
	public String lowestHandicap;

	/**
	 * A fixed id keeps serialized instances readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = -8829535184203460288L;

	public Handicap() {
	}


	public float getIndex() {
		return this.index;
	}

	public void setIndex(float index) {
		this.index = index;
	}

	public boolean isCompliant() {
		return this.compliant;
	}

	public void setCompliant(boolean compliant) {
		this.compliant = compliant;
	}

	public float getTrending() {
		return this.trending;
	}

	public void setAttestPercentage(float attestPercentage) {
		this.attestPercentage = attestPercentage;
	}

	public float getAttestPercentage() {
		return this.attestPercentage;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getHandicapText() {
		return handicapText;
	}

	public void setHandicapText(String handicapText) {
		this.handicapText = handicapText;
	}

	public int getHandicapStatus() {
		return handicapStatus;
	}

	public void setHandicapStatus(int handicapStatus) {
		this.handicapStatus = handicapStatus;
	}

	public String getLowestHandicap() {
		return lowestHandicap;
	}

	public void setLowestHandicap(String lowestHandicap) {
		this.lowestHandicap = lowestHandicap;
	}

	/**
	 * Reads compliant as a byte, then index, trending and attest percentage as floats, type and
	 * text as strings, status as an int and lowest handicap as a string. writeToParcel keeps the
	 * same order, and a new field must go in at the same place in both.
	 */
	public Handicap(Parcel in) {
		this.compliant = in.readByte() != 0;
		this.index = in.readFloat();
		this.trending = in.readFloat();
		this.attestPercentage = in.readFloat();
		this.type = in.readString();
		this.handicapText = in.readString();
		this.handicapStatus = in.readInt();
		this.lowestHandicap = in.readString();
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
		// The boolean travels as byte 1 or 0; the Parcel constructor reads any nonzero byte back
		// as true.
		dest.writeByte((byte) (this.compliant ? 1 : 0));
		dest.writeFloat(this.index);
		dest.writeFloat(this.trending);
		dest.writeFloat(this.attestPercentage);
		dest.writeString(this.type);
		dest.writeString(this.handicapText);
		dest.writeInt(handicapStatus);
		dest.writeString(lowestHandicap);
	}

	/**
	 * Android uses this to rebuild a Handicap from a Parcel and to allocate Handicap arrays.
	 */
	public static final Parcelable.Creator<Handicap> CREATOR = new Parcelable.Creator<Handicap>() {
		@Override
		public Handicap createFromParcel(Parcel source) {
			return new Handicap(source);
		}

		@Override
		public Handicap[] newArray(int size) {
			return new Handicap[size];
		}
	};
}
