/*
 * Models one participant in a golf game. It travels between Android components as a Parcel,
 * through Java serialization, and from server JSON. PlayerDeserializer builds a Player by starting
 * from the no-argument constructor's defaults. It then overwrites the flat string fields and,
 * where present, the nested teebox, user and resume_score objects. The Parcel constructor reads
 * values in exactly the order writeToParcel writes them, so the two must change together. Players
 * sort by playerNumber through compareTo.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.common.NetworkUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HolePerformance;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Teebox;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;

import apiclient.ApiClientProvider;

import n0.PlayerComparator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused, WeakenAccess, FieldCanBeLocal")
public class Player implements Parcelable, Serializable, Comparable<Player> {

    /**
     * A fixed id keeps serialized Players readable across builds while the fields stay compatible;
     * changing it makes earlier serialized data fail to load.
     */
    private static final long serialVersionUID = 1914744508993348179L;

    /**
     * A shared comparator created once from PlayerComparator; its ordering comes from that class,
     * not from compareTo below.
     */
    public static final Comparator<Player> PLAYER_COMPARATOR = new PlayerComparator(4);

    /**
     * participant player basic info
     */
    @Expose
    private RakUserInfo basicInfo;

    @Expose
    @SerializedName("course_handicap")
    private String courseHandicap;
    @Expose
    @SerializedName("teebox")
    private Teebox teebox;
    @Expose
    @SerializedName("modified_handicap")
    private String modifiedHandicap;
    @Expose
    @SerializedName("score_id")
    private String scoreID;
    @Expose
    @SerializedName("team_id")
    private String teamID;
    /**
     * The sort key used by compareTo. It stays -1 from the no-argument constructor until
     * setPlayerNumber is called, because the JSON deserializer reads no key for it.
     */
    private int playerNumber;
    @Expose
    @SerializedName("participant_id")
    private String participantID;
    @Expose
    @SerializedName("participant_name")
    private String participantName;

    /**
     * player stats of hole(s)
     */
    @Expose
    @SerializedName("hole_stats")
    private List<HolePerformance> holeStats;

    /**
     * round scores
     */
    @SerializedName("player_stats")
    private ScorePlayerSummary playerStats;

    @Expose
    @SerializedName("resume_score")
    private ResumeScore resumeScore;

    /**
     * Reads basicInfo, playerNumber, the six strings, holeStats, then teebox, which is the order
     * writeToParcel writes them. Reordering either side shifts every later read onto the wrong
     * field.
     */
    public Player(Parcel input) {
        basicInfo = input.readParcelable(RakUserInfo.class.getClassLoader());
        playerNumber = input.readInt();
        courseHandicap = input.readString();
        modifiedHandicap = input.readString();
        scoreID = input.readString();
        teamID = input.readString();
        participantID = input.readString();
        participantName = input.readString();
        holeStats = input.createTypedArrayList(HolePerformance.CREATOR);
        teebox = input.readParcelable(Teebox.class.getClassLoader());
    }

    /**
     * Gives every field except playerStats and resumeScore a non-null empty value. Callers and the
     * deserializer can then use getBasicInfo(), getHoleStats() and getTeebox() without null
     * checks. resumeScore keeps the Java default of null.
     */
    public Player() {
        this.basicInfo          = new RakUserInfo();
        this.playerNumber       = -1;
        this.courseHandicap     = "";
        this.modifiedHandicap   = "";
        this.scoreID            = "";
        this.teamID             = "";
        this.participantID      = "";
        this.participantName    = "";
        this.holeStats          = new ArrayList<>();
        this.teebox             = new Teebox();
        this.playerStats        = null;
    }

    /**
     * Sets the user id inside basicInfo only when both basicInfo and its userInfo exist, and
     * otherwise skips that step silently. participantID is overwritten only when
     * updateParticipantId is true, so the caller decides whether the two ids end up equal.
     */
    public void rebindUserId(final String userId, final boolean updateParticipantId) {
        if (null != basicInfo && null != basicInfo.userInfo) {
            basicInfo.userInfo.userId = userId;
        }
        if (updateParticipantId) {
            participantID = userId;
        }
    }

    /**
     * Keeps participantName and the first name in basicInfo's userInfo equal. Unlike rebindUserId
     * it checks nothing for null, so basicInfo and its userInfo must already be set.
     */
    public void rebindParticipantName(final String participantName) {
        this.participantName = participantName;
        this.basicInfo.userInfo.firstName = participantName;
    }

    /**
     * Assigns all twelve fields by reference. Replacing a field on one Player later leaves the
     * other alone, but mutating a shared object such as basicInfo or the holeStats list shows
     * through both.
     */
    public Player(Player copyPlayer) {
        this.basicInfo        = copyPlayer.basicInfo;
        this.playerNumber     = copyPlayer.playerNumber;
        this.courseHandicap   = copyPlayer.courseHandicap;
        this.modifiedHandicap = copyPlayer.modifiedHandicap;
        this.scoreID          = copyPlayer.scoreID;
        this.teamID           = copyPlayer.teamID;
        this.participantID    = copyPlayer.participantID;
        this.participantName  = copyPlayer.participantName;
        this.holeStats        = copyPlayer.holeStats;
        this.teebox           = copyPlayer.teebox;
        this.playerStats      = copyPlayer.playerStats;
        this.resumeScore      = copyPlayer.resumeScore;
    }

    /**
     * Derives basicInfo, participantID and participantName from the same two arguments; every
     * other field keeps the no-argument constructor's default.
     */
    public static Player createPlayerFromParticipant(String participantName, String participantID) {
        Player player = new Player();
        player.setBasicInfo(RakUserInfo.createBasicInfo(participantName, participantID));
        player.setParticipantID(participantID);
        player.setParticipantName(participantName);
        return player;
    }

    /**
     * basic info with player on this game
     * @return RakUserInfo
     */
    public RakUserInfo getBasicInfo() {
        return basicInfo;
    }


    /**
     * handicap of the player on the course
     * @return String
     */
    public String getCourseHandicap() {
        return courseHandicap;
    }

    /**
     * list of hole had been played (round or single hole)
     * @return List of HolePerformance
     */
    public List<HolePerformance> getHoleStats() {
        return holeStats;
    }

    /**
     * handicap customized by the player
     */
    public String getModifiedHandicap() {
        return modifiedHandicap;
    }

    public String getParticipantID() {
        return participantID;
    }

    public String getParticipantName() {
        return participantName;
    }

    /**
     * position of player (numeric order) on the course
     * @return int
     */
    public int getPlayerNumber() {
        return playerNumber;
    }

    /**
     * stat player recently played on ROUND.
     */
    public ScorePlayerSummary getPlayerStats() {
        return playerStats;
    }

    /**
     * resume score of the front and back 9.
     */
    public ResumeScore getResumeScore() {
        return resumeScore;
    }

    public String getScoreID() {
        return scoreID;
    }

    public String getTeamID() {
        return teamID;
    }

    public Teebox getTeebox() {
        return teebox;
    }

    public void setBasicInfo(RakUserInfo basicInfo) {
        this.basicInfo = basicInfo;
    }

    public void setCourseHandicap(String courseHandicap) {
        this.courseHandicap = courseHandicap;
    }

    public void setHoleStats(List<HolePerformance> holeStats) {
        this.holeStats = holeStats;
    }

    public void setModifiedHandicap(String modifiedHandicap) {
        this.modifiedHandicap = modifiedHandicap;
    }

    public void setParticipantID(String participantID) {
        this.participantID = participantID;
    }

    public void setParticipantName(String participantName) {
        this.participantName = participantName;
    }

    public void setPlayerNumber(int playerNumber) {
        this.playerNumber = playerNumber;
    }

    public void setPlayerStats(ScorePlayerSummary playerStats) {
        this.playerStats = playerStats;
    }

    public void setResumeScore(ResumeScore resumeScore) {
        this.resumeScore = resumeScore;
    }

    public void setScoreID(String scoreID) {
        this.scoreID = scoreID;
    }

    public void setTeamID(String teamID) {
        this.teamID = teamID;
    }

    public void setTeebox(Teebox teebox) {
        this.teebox = teebox;
    }

    /**
     * Zero tells Android the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nested Parcelables are written with the caller's flags. holeStats is written as a typed
     * list, which the constructor reads back through HolePerformance.CREATOR.
     */
    @Override
    public void writeToParcel(Parcel output, int flag) {
        output.writeParcelable(basicInfo, flag);
        output.writeInt(playerNumber);
        output.writeString(courseHandicap);
        output.writeString(modifiedHandicap);
        output.writeString(scoreID);
        output.writeString(teamID);
        output.writeString(participantID);
        output.writeString(participantName);
        output.writeTypedList(holeStats);
        output.writeParcelable(teebox, flag);
    }

    /**
     * Example: players numbered 2 and 5 give 2 - 5 = -3, so player 2 sorts first. Two players
     * still at -1 compare equal.
     */
    @Override
    public int compareTo(Player o) {
        // ordered by player number
        return playerNumber - o.getPlayerNumber();
    }

    /**
     * Android uses this to rebuild Players and Player arrays from a Parcel; it delegates to the
     * Parcel constructor.
     */
    public static final Creator<Player> CREATOR = new Creator<Player>() {
        @Override
        public Player createFromParcel(final Parcel in) {
            return new Player(in);
        }

        @Override
        public Player[] newArray(final int size) {
            return new Player[size];
        }
    };

    /**
     * Builds a Player by hand instead of by field reflection, so the JSON key user lands inside
     * basicInfo rather than in a top-level field.
     */
    public static class PlayerDeserializer implements JsonDeserializer<Player> {

        @Override
        public Player deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            // Starting from the defaults means any nested object absent from the JSON keeps its
            // default. No key is read for playerNumber or playerStats, so they stay -1 and null.
            Player player = new Player();
            JsonObject jsonObject = json.getAsJsonObject();
            JsonObject availableTeebox = ApiClientProvider.getJsonObject(jsonObject, "teebox");
            JsonObject userJson = ApiClientProvider.getJsonObject(jsonObject, "user");
            JsonObject resumeScoreJson = ApiClientProvider.getJsonObject(jsonObject, "resume_score");
            // Each flat snake_case key maps one-to-one onto a setter.
            player.setCourseHandicap(ApiClientProvider.getString(jsonObject, "course_handicap"));
            player.setModifiedHandicap(ApiClientProvider.getString(jsonObject, "modified_handicap"));
            player.setScoreID(ApiClientProvider.getString(jsonObject, "score_id"));
            player.setParticipantID(ApiClientProvider.getString(jsonObject, "participant_id"));
            player.setParticipantName(ApiClientProvider.getString(jsonObject, "participant_name"));
            player.setTeamID(ApiClientProvider.getString(jsonObject, "team_id"));

            // The teebox is parsed with the shared Gson only when getJsonObject returned an
            // object; otherwise the default Teebox from the constructor stays.
            if (null != availableTeebox) {
                Teebox teebox = NetworkUtils.getGson().fromJson(availableTeebox, Teebox.class);
                player.setTeebox(teebox);
            }

            // The parsed user replaces the userInfo inside the default basicInfo. This step relies
            // on the constructor having created basicInfo.
            if (null != userJson) {
                UserInfo user = NetworkUtils.getGson().fromJson(userJson, UserInfo.class);
                player.getBasicInfo().setUserInfo(user);

                if (userJson.has("images")) {
                    // the first image becomes the profile image
                    String[] userImages = NetworkUtils.getGson().fromJson(userJson.get("images"), String[].class);
                    // Example: images ["a", "b"] sets the profile image to "a" and appends both
                    // "a" and "b" to basicInfo.images. A null or empty array changes neither.
                    if (userImages != null && userImages.length > 0) {
                        player.getBasicInfo().getUserInfo().setImageProfile(userImages[0]);
                        player.getBasicInfo().images.addAll(Arrays.asList(userImages));
                    }
                }
            }
            // resumeScore stays null when the key is missing, because the no-argument constructor
            // never sets it.
            if (null != resumeScoreJson) {
                ResumeScore resumeScore = NetworkUtils.getGson().fromJson(resumeScoreJson, ResumeScore.class);
                player.setResumeScore(resumeScore);
            }
            return player;
        }
    }
}
