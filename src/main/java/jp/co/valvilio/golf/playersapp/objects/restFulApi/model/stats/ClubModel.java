/*
 * Describes a club by name, with a minimum and maximum distance, bound through the club_name,
 * min_yard and max_yard keys. The distances are boxed so that JSON can leave them out. The getters
 * then turn a missing distance into -1.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats;

import com.google.gson.annotations.SerializedName;

public class ClubModel {
    @SerializedName("club_name")
    private String clubName;

    @SerializedName("min_yard")
    private Integer minYard;

    @SerializedName("max_yard")
    private Integer maxYard;

    public ClubModel(String clubName, Integer minYard, Integer maxYard) {
        this.clubName = clubName;
        this.minYard = minYard;
        this.maxYard = maxYard;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    /**
     * If the JSON has no min_yard, the field stays null and this returns -1 rather than throwing
     * while unboxing; a value of 150 is returned as 150.
     */
    public int getMinYard() {
        return minYard == null ? -1 : minYard;
    }

    public void setMinYard(Integer minYard) {
        this.minYard = minYard;
    }

    public int getMaxYard() {
        return maxYard == null ? -1 : maxYard;
    }

    public void setMaxYard(Integer maxYard) {
        this.maxYard = maxYard;
    }
}
