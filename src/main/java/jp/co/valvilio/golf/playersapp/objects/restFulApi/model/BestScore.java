/*
 * Holds a best-round record: an int score, a score id, and int score type and round type. Gson
 * fills it from JSON keys, and it travels between components as a Parcelable or through Java
 * serialization.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class BestScore implements Parcelable, Serializable {

	/**
	 * A fixed id keeps serialized instances readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 932442620439250233L;

	@SerializedName("score_round")
	@Expose
	public int score;
	@SerializedName("score_id")
	@Expose
	public String scoreId;
	@SerializedName("score_type")
	@Expose
	public int scoreType;
	@SerializedName("round_type")
	@Expose
	public int roundType;

	/**
	 * No-arg constructor Gson can use; the ints stay 0 and scoreId null until filled.
	 */
	public BestScore() {
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getScoreId() {
		return scoreId;
	}

	public void setScoreId(String scoreId) {
		this.scoreId = scoreId;
	}

	public int getScoreType() {
		return scoreType;
	}

	public void setScoreType(int scoreType) {
		this.scoreType = scoreType;
	}

	public int getRoundType() {
		return roundType;
	}

	public void setRoundType(int roundType) {
		this.roundType = roundType;
	}

	/**
	 * Reads int, string, int, int, matching writeToParcel field for field; if either side changes
	 * alone, values shift into the wrong fields.
	 */
	public BestScore(Parcel in) {
		this.score = in.readInt();
		this.scoreId = in.readString();
		this.scoreType = in.readInt();
		this.roundType = in.readInt();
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
		dest.writeInt(this.score);
		dest.writeString(this.scoreId);
		dest.writeInt(this.scoreType);
		dest.writeInt(this.roundType);
	}

	/**
	 * StatsScores reads a nested BestScore with readParcelable, which looks up this CREATOR to
	 * build it.
	 */
	public static final Creator<BestScore> CREATOR = new Creator<BestScore>() {
		@Override
		public BestScore createFromParcel(Parcel in) {
			return new BestScore(in);
		}

		@Override
		public BestScore[] newArray(int size) {
			return new BestScore[size];
		}
	};
}
