/*
 * Gson model of a club list response: a list of name strings under default and a list of Club
 * categories under clubs, each Club holding its own club names.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.club;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClubListData implements Serializable {
    @SerializedName("default")
    @Expose
    private List<String> defaultMyClubs;

    @SerializedName("clubs")
    @Expose
    private List<Club> clubList;

    /**
     * Stores both references as given, without copying, so later changes to the passed lists show
     * through the getters.
     */
    public ClubListData(List<String> defaultMyClubs, List<Club> clubList) {
        this.defaultMyClubs = defaultMyClubs;
        this.clubList = clubList;
    }

    public List<Club> getClubList() {
        return clubList;
    }

    public List<String> getDefaultMyClubs() {
        return defaultMyClubs;
    }

    public void setClubList(List<Club> clubList) {
        this.clubList = clubList;
    }

    public void setDefaultMyClubs(List<String> defaultMyClubs) {
        this.defaultMyClubs = defaultMyClubs;
    }
}
