/*
 * Holds the generic ArrayList of ScoreHistory type that Gson needs to read the saved rounds list.
 */
package app.location;

import java.util.ArrayList;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.scoreHistory.ScoreHistory;

class ScoreHistoryListType extends com.google.gson.reflect.TypeToken<ArrayList<ScoreHistory>> {}
