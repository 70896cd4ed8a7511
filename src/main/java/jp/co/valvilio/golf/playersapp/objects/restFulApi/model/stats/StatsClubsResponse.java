/*
 * Models the club list response: the shared BasicResponse envelope plus a data object that holds a
 * clubs array of ClubModel. Gson fills data, and through it the nested clubList. Either can be
 * null when the key is missing.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats;

import java.util.List;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.BasicResponse;

import com.google.gson.annotations.SerializedName;

public class StatsClubsResponse extends BasicResponse {

    public StatsClubsData getData() {
        return data;
    }

    public void setData(StatsClubsData data) {
        this.data = data;
    }

    /**
     * Declared after its accessors, but binding uses the SerializedName name, so field position does not
     * matter.
     */
    @SerializedName("data")
    private StatsClubsData data;

    /**
     * Static nested class, so Gson can build it without an enclosing StatsClubsResponse instance.
     */
    public static class StatsClubsData {
        @SerializedName("clubs")
        private List<ClubModel> clubList;

        public List<ClubModel> getClubList() {
            return clubList;
        }

        public void setClubList(List<ClubModel> clubList) {
            this.clubList = clubList;
        }
    }
}
