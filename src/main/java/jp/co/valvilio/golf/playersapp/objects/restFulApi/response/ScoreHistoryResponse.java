package jp.co.valvilio.golf.playersapp.objects.restFulApi.response;

import java.util.ArrayList;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.scoreHistory.ScoreHistory;

import json.WatchScoreHelper;
import json.JsonKey;

public class ScoreHistoryResponse extends BasicResponse {
	
	/**
	 * Mapped from "data" and exposed through getData even though the field is named
	 * scoreHistoryList.
	 */
	@WatchScoreHelper
	@JsonKey("data")
	public ArrayList<ScoreHistory> scoreHistoryList;
	
	public ArrayList<ScoreHistory> getData() {
		return scoreHistoryList;
	}
}
