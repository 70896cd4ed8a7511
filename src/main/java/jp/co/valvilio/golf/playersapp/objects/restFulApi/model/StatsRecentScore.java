/*
 * Holds one recent round: score and putt count as strings, a flag saying whether putts are
 * recorded, a date, a score id, and int score and round types. Gson fills the fields from JSON
 * keys, and StatsScores keeps a list of these that it writes to and reads from a Parcel.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class StatsRecentScore implements Parcelable, Serializable {

	private static final long serialVersionUID = -3483296184407401579L;

	/**
	 * The JSON key "score_round" arrives here as a String, while BestScore maps the same key to an
	 * int, so the two score values are not handled the same way.
	 */
	@SerializedName("score_round")
	@Expose
	public String score;
	/**
	 * The flag and the putts string are stored separately; nothing here clears putts when the flag
	 * is false.
	 */
	@SerializedName("putt_enable")
	@Expose
	public boolean puttEnabled;
	@SerializedName("round_putt")
	@Expose
	public String putts;
	@SerializedName("date")
	@Expose
	public String date;
	@SerializedName("score_id")
	@Expose
	public String scoreId;
	@SerializedName("score_type")
	@Expose
	public int scoreType;
	@SerializedName("round_type")
	@Expose
	public int roundType;


	public String getScore() {
		return score;
	}

	public boolean isPuttEnabled() {
		return puttEnabled;
	}

	public String getPutts() {
		return putts;
	}

	public String getDate() {
		return date;
	}

	public String getScoreId() {
		return scoreId;
	}

	public int getScoreType() {
		return scoreType;
	}

	public int getRoundType() {
		return roundType;
	}

	/**
	 * The only constructor declared, so code cannot create an empty instance with new. It reads
	 * fields in exactly the order writeToParcel writes them: string, byte, three strings, two
	 * ints.
	 */
	public StatsRecentScore(Parcel in) {
		this.score = in.readString();
		// Any nonzero byte becomes true, matching the 1 or 0 that writeToParcel writes.
		this.puttEnabled = in.readByte() != 0;
		this.putts = in.readString();
		this.date = in.readString();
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
		dest.writeString(this.score);
		dest.writeByte((byte) (this.puttEnabled ? 1 : 0));
		dest.writeString(this.putts);
		dest.writeString(this.date);
		dest.writeString(this.scoreId);
		dest.writeInt(this.scoreType);
		dest.writeInt(this.roundType);
	}

	/**
	 * StatsScores passes this CREATOR to createTypedArrayList to rebuild each element of its
	 * recent-scores list.
	 */
	public static final Creator<StatsRecentScore> CREATOR = new Creator<StatsRecentScore>() {
		@Override
		public StatsRecentScore createFromParcel(Parcel in) {
			return new StatsRecentScore(in);
		}

		@Override
		public StatsRecentScore[] newArray(int size) {
			return new StatsRecentScore[size];
		}
	};
}
