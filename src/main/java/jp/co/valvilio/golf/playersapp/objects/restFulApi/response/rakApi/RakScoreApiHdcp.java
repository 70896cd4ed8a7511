/*
 * Holds a handicap lookup reply: the player's first and last names, two handicap values kept as
 * strings, a JGA status code, the reply date, and the result status and notes. There are getters
 * only, so Gson fills every field by reflection from the JSON keys in the annotations.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.response.rakApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RakScoreApiHdcp{

    @Expose
    @SerializedName("fname")
    private String firstName;

    @Expose
    @SerializedName("handicap")
    private String handicap;

    /**
     * Kept as text like handicap, so any numeric use needs the caller to parse it and handle a
     * null or non-numeric value.
     */
    @Expose
    @SerializedName("jga_handicap")
    private String jgaHandicap;

    /**
     * Primitive int, so a missing jga_status reads as 0 and cannot be told apart from a real 0.
     */
    @Expose
    @SerializedName("jga_status")
    private int jgaStatus;

    @Expose
    @SerializedName("lname")
    private String lastName;

    @Expose
    @SerializedName("now_date")
    private String nowDate;

    @Expose
    @SerializedName("result_notes")
    private String resultNotes;

    /**
     * Also a primitive int: an absent result_status gives 0, unlike the boxed Integer used by
     * ReservationResponse.
     */
    @Expose
    @SerializedName("result_status")
    private int resultStatus;

    public String getFirstName() {
        return firstName;
    }

    public String getHandicap() {
        return handicap;
    }

    public String getJgaHandicap() {
        return jgaHandicap;
    }

    public int getJgaStatus() {
        return jgaStatus;
    }

    public String getLastName() {
        return lastName;
    }

    public String getNowDate() {
        return nowDate;
    }

    public String getResultNotes() {
        return resultNotes;
    }

    public int getResultStatus() {
        return resultStatus;
    }
}
