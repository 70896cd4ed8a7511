/*
 * Gson model of one club category: its English and Japanese names and the club names in it, read
 * from the keys category_en, category_jp and clubs; @Expose keeps each field when Gson is told to
 * skip unexposed ones.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.club;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Club implements Serializable {
    @SerializedName("category_en")
    @Expose
    private String categoryEn;

    @SerializedName("category_jp")
    @Expose
    private String categoryJp;

    /**
     * Holds plain name strings and stays null when the clubs key is absent, since the field has no
     * initial value.
     */
    @SerializedName("clubs")
    @Expose
    private List<String> clubStringNameList;


    public String getCategoryEn() {
        return categoryEn;
    }

    public String getCategoryJp() {
        return categoryJp;
    }

    public List<String> getClubStringNameList() { return clubStringNameList; }

    public void setCategoryEn(String categoryEn) {
        this.categoryEn = categoryEn;
    }

    public void setCategoryJp(String categoryJp) {
        this.categoryJp = categoryJp;
    }

    public void setClubStringNameList(List<String> clubStringNameList) { this.clubStringNameList = clubStringNameList; }
}
