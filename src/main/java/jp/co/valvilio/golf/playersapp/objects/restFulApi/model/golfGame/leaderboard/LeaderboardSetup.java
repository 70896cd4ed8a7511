/*
 * Holds a leaderboard's scoring options. It keeps competition format and team mode as enum
 * ordinals and the handicap limit as its plain number. Getters convert these back to Constants
 * enums, and setters convert enums to the stored form. The parcel form writes all seven fields in
 * a fixed order, with the booleans as single bytes.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

/**
 * Model class for available information about leaderboard set up that needs to be parce-able
 */
public class LeaderboardSetup implements Parcelable, Serializable {


    /**
     * Fixed stream version for Java serialization; changing it breaks reading of instances
     * serialized before.
     */
    private static final long serialVersionUID = 963141955001046788L;

    @Expose
    @SerializedName("entryFee")
    private float entryFee;

    /**
     * Stored as an int from the editHandicap key. isHandicapEditionAllowed counts only 1 as
     * allowed, so 0, 2 or -1 all read as not allowed.
     */
    @Expose
    @SerializedName("editHandicap")
    private int isHandicapEditionAllowed;

    @Expose
    @SerializedName("teamPlayMode")
    private int teamPlayMode;

    @Expose
    @SerializedName("handicap_system")
    private boolean peoriaSelected;

    @Expose
    @SerializedName("handicap_limit_value")
    private int handicapLimit;

    @Expose
    @SerializedName("double_par_cut")
    private boolean doubleParSelected;

    @Expose
    @SerializedName("competitionFormat")
    private int competitionFormat;

    /**
     * entryFee starts at -1 and handicap editing starts as allowed (1). competitionFormat is not
     * set here, so it keeps Java's default 0, the first CompetitionFormat constant.
     */
    public LeaderboardSetup() {
        entryFee = -1;
        isHandicapEditionAllowed = 1;
        teamPlayMode = 0;
        peoriaSelected = false;
        handicapLimit = 0;
        doubleParSelected = false;
    }

    /**
     * Indexes the enum's values() by the stored number, so 2 gives the third declared constant. A
     * negative or too-large value throws ArrayIndexOutOfBoundsException, and reordering the enum
     * changes what stored numbers mean.
     */
    public Constants.CompetitionFormat getCompetitionFormat() {
        return Constants.CompetitionFormat.values()[competitionFormat];
    }

    public int getHandicapLimit() {
        return handicapLimit;
    }

    /**
     * Only 0, 36 and 54 are recognised; any other stored value, such as 40, falls through to None.
     */
    public Constants.HandicapLimit getHandicapLimitEnum() {
        switch(handicapLimit) {
            case 0:
                return Constants.HandicapLimit.None;
            case 36:
                return Constants.HandicapLimit._36;
            case 54:
                return Constants.HandicapLimit._54;
        }

        return Constants.HandicapLimit.None;
    }

    /**
     * Same ordinal lookup as getCompetitionFormat, with the same range rule.
     */
    public Constants.TeamFormat getTeamPlayMode() {
        return Constants.TeamFormat.values()[teamPlayMode];
    }

    public boolean isDoubleParSelected() {
        return doubleParSelected;
    }

    public boolean isHandicapEditionAllowed() {
        return isHandicapEditionAllowed == 1;
    }

    public boolean isPeoriaSelected() {
        return peoriaSelected;
    }

    /**
     * Stores the ordinal; a null argument throws NullPointerException.
     */
    public void setCompetitionFormat(Constants.CompetitionFormat competitionFormat) {
        this.competitionFormat = competitionFormat.ordinal();
    }

    public void setDoubleParSelected(boolean doubleParSelected) {
        this.doubleParSelected = doubleParSelected;
    }

    /**
     * Any constant other than _36 and _54, including None, stores 0. A null argument throws
     * NullPointerException at the switch.
     */
    public void setHandicapLimit(Constants.HandicapLimit handicapLimit) {
        switch(handicapLimit) {
            default:
                this.handicapLimit = 0;
                break;
            case _36:
                this.handicapLimit = 36;
                break;
            case _54:
                this.handicapLimit = 54;
                break;
        }
    }

    public void setPeoriaSelected(boolean peoriaSelected) {
        this.peoriaSelected = peoriaSelected;
    }

    public void setTeamPlayMode(Constants.TeamFormat teamPlayMode) {
        this.teamPlayMode = teamPlayMode.ordinal();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(entryFee);
        dest.writeInt(isHandicapEditionAllowed);
        dest.writeInt(teamPlayMode);
        dest.writeInt(competitionFormat);
        // Each boolean goes out as one byte, 1 or 0; the Parcel constructor treats any nonzero
        // byte as true.
        dest.writeByte((byte)(peoriaSelected ? 1 : 0));
        dest.writeInt(handicapLimit);
        dest.writeByte((byte)(doubleParSelected ? 1 : 0));
    }

    public static final Creator<LeaderboardSetup> CREATOR = new Creator<LeaderboardSetup>() {
        @Override
        public LeaderboardSetup createFromParcel(Parcel in) {
            return new LeaderboardSetup(in);
        }

        @Override
        public LeaderboardSetup[] newArray(int size) {
            return new LeaderboardSetup[size];
        }
    };

    /**
     * Mirrors writeToParcel's order field for field: float, three ints, byte, int, byte.
     */
    public LeaderboardSetup(Parcel in) {
        entryFee = in.readFloat();
        isHandicapEditionAllowed = in.readInt();
        teamPlayMode = in.readInt();
        competitionFormat = in.readInt();
        peoriaSelected = in.readByte() != 0;
        handicapLimit = in.readInt();
        doubleParSelected = in.readByte() != 0;
    }
}
