/*
 * Holds a parsed club-detail reply: the shared BasicResponse fields plus one nested Data object
 * with a club's yardage statistics and names. Gson fills it from the JSON keys, and under its
 * default naming the data field reads the data key. Callers call getData() and then its getters;
 * data stays null when the reply has no data key.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.response.clubDetail;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.BasicResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClubDetailsResponse extends BasicResponse {

    @Expose
    private Data data;

    public Data getData () {
        return data;
    }

    public void setData (Data dataJSON) {
        this.data = dataJSON;
    }

    /**
     * One club's figures. Every yardage is a boxed Long, so an absent or null value reads as null
     * rather than 0 and must be checked before unboxing.
     */
    public static class Data {
        /**
         * Each SerializedName maps a snake_case JSON key onto a camelCase field, e.g. avg_yard
         * onto avgYard.
         */
        @SerializedName("avg_yard")
        private Long avgYard;

        @SerializedName("category_jp")
        private String categoryJp;

        @SerializedName("club_name_en")
        private String clubNameEn;

        @SerializedName("max_yard")
        private Long maxYard;

        @SerializedName("min_yard")
        private Long minYard;

        public Long getAvgYard () {
            return avgYard;
        }
        public String getCategoryJp () {
            return categoryJp;
        }
        public String getClubNameEn () {
            return clubNameEn;
        }
        public Long getMaxYard () {
            return maxYard;
        }
        public Long getMinYard () {
            return minYard;
        }
        public void setAvgYard (Long avgYardIN) {
            this.avgYard = avgYardIN;
        }
        public void setCategoryJp (String categoryJpIN) {
            this.categoryJp = categoryJpIN;
        }
        public void setClubNameEn (String clubNameEnIN) {
            this.clubNameEn = clubNameEnIN;
        }
        public void setMaxYard (Long maxYardIN) {
            this.maxYard = maxYardIN;
        }
        public void setMinYard (Long minYardIN) {
            this.minYard = minYardIN;
        }
    }
}
