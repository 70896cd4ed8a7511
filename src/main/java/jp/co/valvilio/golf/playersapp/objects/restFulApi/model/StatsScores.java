/*
 * Holds score statistics: a boolean flag, average score and average putts as strings, one nested
 * BestScore and a list of StatsRecentScore. Gson fills all of these from JSON keys. writeToParcel
 * and the Parcel constructor carry the nested objects through their own Parcelable code, and Java
 * serialization also writes bestScore and each list element, which works because both types
 * implement Serializable.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class StatsScores implements Parcelable, Serializable {

	/**
	 * Has the same value as BestScore's id; Java serialization checks each class's id on its own,
	 * so the two do not affect each other.
	 */
	private static final long serialVersionUID = 932442620439250233L;

	@SerializedName("min_scores_uploaded")
	@Expose
	public boolean minScoresUploaded;
	@SerializedName("avg_score")
	@Expose
	public String avgScore;

	@SerializedName("best_score")
	@Expose
	public BestScore bestScore;
	/**
	 * Private, unlike the other fields, so it is reached through getRecentScores and
	 * setRecentScores; Gson still fills private fields.
	 */
	@SerializedName("recent_scores")
	@Expose
	private ArrayList<StatsRecentScore> recentScores;
	/**
	 * Has no getter or setter; it is read and written directly as a public field, or filled by
	 * Gson.
	 */
	@SerializedName("avg_putts")
	@Expose
	public String avgPutts;

	public StatsScores() {
	}

	public String getAvgScore() {
		return avgScore;
	}

	public ArrayList<StatsRecentScore> getRecentScores() {
		return recentScores;
	}

	public BestScore getBestScore() {
		return bestScore;
	}

	public String getAvgPutts() {
		return avgPutts;
	}

	public void setAvgScore(String avgScore) {
		this.avgScore = avgScore;
	}

	public void setRecentScores(ArrayList<StatsRecentScore> recentScores) {
		this.recentScores = recentScores;
	}

	public void setBestScore(BestScore bestScore) {
		this.bestScore = bestScore;
	}

	public void setMinScoresUploaded(boolean minScoresUploaded) {
		this.minScoresUploaded = minScoresUploaded;
	}

	public boolean isMinScoresUploaded() {
		return minScoresUploaded;
	}

	/**
	 * Reads the flag, average score, best score, recent list and average putts, the same order
	 * writeToParcel writes them.
	 */
	public StatsScores(Parcel in) {
		this.minScoresUploaded = in.readByte() != 0;
		this.avgScore = in.readString();
		// Uses BestScore's class loader to find BestScore.CREATOR; a null bestScore written by
		// writeParcelable reads back as null.
		this.bestScore = in.readParcelable(BestScore.class.getClassLoader());
		// Pairs with writeTypedList: a null list is written as length -1 and comes back as null,
		// and StatsRecentScore.CREATOR builds each element.
		this.recentScores = in.createTypedArrayList(StatsRecentScore.CREATOR);
		this.avgPutts = in.readString();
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
		// The flag is written as byte 1 or 0 to match the != 0 read in the Parcel constructor.
		dest.writeByte((byte) (minScoresUploaded ? 1 : 0));
		dest.writeString(this.avgScore);
		dest.writeParcelable(this.bestScore, flags);
		dest.writeTypedList(this.recentScores);
		dest.writeString(this.avgPutts);
	}

	public static final Creator<StatsScores> CREATOR = new Creator<StatsScores>() {
		@Override
		public StatsScores createFromParcel(Parcel in) {
			return new StatsScores(in);
		}

		@Override
		public StatsScores[] newArray(int size) {
			return new StatsScores[size];
		}
	};
}
