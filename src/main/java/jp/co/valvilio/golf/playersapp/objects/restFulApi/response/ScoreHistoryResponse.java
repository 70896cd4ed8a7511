/*
 * Gson target for the score history reply, turning the "data" array into a list of ScoreHistory
 * entries on top of the fields inherited from BasicResponse.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.response;

import java.util.ArrayList;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.scoreHistory.ScoreHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ScoreHistoryResponse extends BasicResponse {
	
	@Expose
	@SerializedName("data")
	public ArrayList<ScoreHistory> scoreHistoryList;
	
	/**
	 * Returns the list kept in scoreHistoryList; it stays null when the reply has no "data" key.
	 */
	public ArrayList<ScoreHistory> getData() {
		return scoreHistoryList;
	}
}
