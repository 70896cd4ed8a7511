/*
 * Leaderboard header as it appears inside a ranking response (identifiers, name, date, gallery
 * count, user, handicap settings and facility), mapped from JSON keys by Gson. It has getters
 * only, so values arrive through deserialization or, for the public fields, by direct assignment.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.leaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.HandicapHoles;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.HandicapSetting;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo;

public class LeaderboardData {

    @Expose
    @SerializedName("leaderboard_id")
    public String leaderboardId;

    @Expose
    @SerializedName("name")
    public String name;

    /**
     * date is kept as the raw JSON string; no parsing happens here.
     */
    @Expose
    @SerializedName("date")
    public String date;

    @SerializedName("total_gallery")
    private int totalGallery;

    @Expose
    @SerializedName("password")
    public String password;

    @Expose
    @SerializedName("user")
    public UserInfo user;

    @Expose
    @SerializedName("handicap_setting")
    private HandicapSetting handicapSetting;

    @SerializedName("selected_hcp_holes")
    private HandicapHoles selectedHandicapHoles;


    @Expose
    @SerializedName("facility")
    private FacilityInfo facilityInfo;

    public String getDate() {
        return this.date;
    }

    public FacilityInfo getFacilityInfo() {
        return this.facilityInfo;
    }

    public HandicapSetting getHandicapSetting() {
        return handicapSetting;
    }

    public String getLeaderboardId() {
        return this.leaderboardId;
    }

    public String getName() {
        return this.name;
    }

    public String getPassword() {
        return this.password;
    }

    public HandicapHoles getSelectedHandicapHoles() {
        return selectedHandicapHoles;
    }

    public int getTotalGallery() {
        return this.totalGallery;

    } // end method getTotalGallery

    public UserInfo getUser() {
        return this.user;

    } // end method getUser

}
