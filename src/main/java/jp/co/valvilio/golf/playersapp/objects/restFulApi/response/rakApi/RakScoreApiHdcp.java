package jp.co.valvilio.golf.playersapp.objects.restFulApi.response.rakApi;

import serialization.WatchScoreHelper;
import serialization.JsonKey;

/**
 * Handicap lookup result holding both the plain handicap and the JGA handicap with its status.
 */
public class RakScoreApiHdcp{

    @WatchScoreHelper
    @JsonKey("fname")
    private String firstName;

    /**
     * Handicaps are strings as sent; parse them before any arithmetic.
     */
    @WatchScoreHelper
    @JsonKey("handicap")
    private String handicap;

    @WatchScoreHelper
    @JsonKey("jga_handicap")
    private String jgaHandicap;

    /**
     * Primitive int, so a missing key reads as 0, which cannot be told apart from a real 0.
     */
    @WatchScoreHelper
    @JsonKey("jga_status")
    private int jgaStatus;

    @WatchScoreHelper
    @JsonKey("lname")
    private String lastName;

    @WatchScoreHelper
    @JsonKey("now_date")
    private String nowDate;

    @WatchScoreHelper
    @JsonKey("result_notes")
    private String resultNotes;

    /**
     * Also primitive; a missing result_status defaults to 0.
     */
    @WatchScoreHelper
    @JsonKey("result_status")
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
