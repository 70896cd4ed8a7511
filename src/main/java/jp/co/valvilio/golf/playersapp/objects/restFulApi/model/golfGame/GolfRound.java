/*
 * Holds the state of one golf round on the device and derives scorecard figures, save payloads and
 * leaderboard uploads from it. A single shared object is created on demand by sharedInstance, can
 * be replaced by setInstance and is dropped by resetLeaderboardSetup, while the static mode checks
 * read that field without creating it. The round keeps a player list whose index 0 is the owner
 * and an 18-entry hole list, each hole holding per-player score entries and shots, and most
 * calculations pick a hole index range from the round type (FRONT9 is 0 to 8, BACK9 is 9 to 17,
 * anything else 0 to 17). Players are matched to score entries either by id or by position in a
 * hole's list, and methods differ in which rule they use. Score saving builds one JSON text
 * through getScoresPayload, while leaderboard play sends only scores not yet marked as uploaded
 * and, on a successful reply, marks the sent holes so later uploads skip them.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame;

import scorecard.ScorecardAdapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import androidx.datastore.preferences.protobuf.i_2;

import functions.Function;
import functions.ResultConsumer;

import coroutines.CoroutineLauncher;

import app.common.AppSession;
import app.common.DateFormatter;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.ScoreInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.Shot;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard.Leaderboard;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CourseInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.LeaderboardHoleInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.RankHoleScore;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Round;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.ZenraVia;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.TeeSet;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Teebox;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.BasicResponse;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import apiclient.ApiClientProvider;

import app.api.RetryingCallback;

import kotlinx.coroutines.Dispatchers;

import okhttp3.ResponseBody;

import timber.log.Timber;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.drasator.MarkScoresUploadedCoroutine;

/**
 * Implements Parcelable through writeToParcel, the Parcel constructor and CREATOR, and also
 * Serializable; the static instance field belongs to neither form, so a restored object becomes
 * the shared one only once it is passed to setInstance.
 */
public class GolfRound implements Parcelable, Serializable {
    private static final long serialVersionUID = -4294195822588152415L;
    /**
     * Shared round read by sharedInstance and by the static helpers; it stays null until
     * sharedInstance or setInstance runs, and resetLeaderboardSetup sets it back to null, so the
     * static checks must cope with null.
     */
    private static GolfRound instance = null;

    @Expose
    @SerializedName("round")
    private Round round;

    @Expose
    @SerializedName("players")
    private List<Player> players;

    @Expose
    @SerializedName("holes")
    private List<HoleInfo> holeInfoList;

    @SerializedName("leaderboard")
    private Leaderboard leaderboardInfo;

    /**
     * resetInfo leaves roundIdOnDB, createrId and roundUploaded untouched, so these survive a
     * reset unless they are set again.
     */
    private long roundIdOnDB;
    private String createrId;
    private boolean submitted;
    @SerializedName("golf_round_mode")
    private Constants.GolfRoundMode golfRoundMode;
    /**
     * Set by addRecentRoundChange and cleared only by resetInfo; removeAllRecentRoundChanges
     * empties the list but leaves this flag true.
     */
    private boolean isThereARecentRoundChange;
    /**
     * Holds distinct values in the order they were first added; addRecentRoundChange recreates the
     * list if it is null.
     */
    private ArrayList<Integer> recentRoundChanges;
    /**
     * Package-private; it is written to the Parcel, so it survives a parcel round trip, and
     * resetInfo sets it back to false.
     */
    boolean zenraViaIsCompleted;
    /**
     * Not written to the Parcel, and the Parcel constructor does not call resetInfo, so an
     * unparceled round has this as false while a newly constructed one starts with true.
     */
    private boolean showMissingTeeAlert;
    private boolean roundUploaded;

    /**
     * Calls the no-argument resetInfo, which does not read the current round; this matters because
     * round is still null at this point and resetInfo(true) reads it.
     */
    public GolfRound() {
        resetInfo();
    }

    /**
     * Replaces the shared round without checks; passing null makes the next sharedInstance call
     * create a fresh one.
     */
    public static void setInstance(GolfRound instance) {
        GolfRound.instance = instance;
    }

    /**
     * Creates the shared round lazily on the first call and returns that same object on later
     * calls until setInstance or resetLeaderboardSetup changes the field.
     */
    public static GolfRound sharedInstance() {
        if (null == instance) {
            instance = new GolfRound();
        }
        return instance;
    }

    public Constants.GolfRoundMode getGolfRoundMode() {
        return golfRoundMode;
    }

    public void setGolfRoundMode(Constants.GolfRoundMode golfRoundMode) {
        this.golfRoundMode = golfRoundMode;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public long getRoundIdOnDB() {
        return roundIdOnDB;
    }

    public void setRoundIdOnDB(long roundIdOnDB) {
        this.roundIdOnDB = roundIdOnDB;
    }

    public Leaderboard getLeaderboardInfo() {
        return leaderboardInfo;
    }

    public Round getRound() {
        return round;
    }

    public void setRound(Round round) {
        this.round = round;
    }

    public List<Player> getPlayers() {
        return players;
    }

    public void setPlayers(List<Player> players) {
        this.players = players;
    }

    public List<HoleInfo> getHoleInfoList() {
        return holeInfoList;
    }

    public void setHoleInfoList(List<HoleInfo> holeInfoList) {
        this.holeInfoList = holeInfoList;
    }

    /**
     * Returns whatever androidx.activity.result.c_2.e gives for the round when the round and its
     * ZenraVia exist; a null argument, a missing round or ZenraVia, or a null result all fall back
     * to _18HOLES, so callers never receive null.
     */
    public static Constants.RoundType getRoundType(GolfRound golfRound) {
        Constants.RoundType roundType = null;
        if (golfRound != null && golfRound.getRound() != null && golfRound.getRound().getZenraVia() != null) {
            roundType = androidx.activity.result.c_2.e(golfRound);
        }
        return roundType == null ? Constants.RoundType._18HOLES : roundType;
    }

    /**
     * Wraps the clubs in one object under "my_clubs" in list order, so ["1W", "PW"] gives
     * {"my_clubs":["1W","PW"]}; a null list throws inside the try, is caught, and yields {}.
     */
    public String getMyClubJsonObject(List<String> clubList) {

        JSONObject jObject = new JSONObject();
        JSONArray jArray = new JSONArray();

        try {
            for (String club : clubList
            ) {
                jArray.put(club);
            }

            jObject.put("my_clubs", jArray);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return jObject.toString();
    }

    /**
     * Lists the 0-based hole indexes in the round type's range that still need input. A hole is
     * listed when any player with a non-empty i_2.e value has no entry there or a score of -1, or
     * when the owner at index 0 has putts of -1 while putt tracking is on. For example in a FRONT9
     * round where hole 3 has the owner at score 4, putts -1 and putts enabled, index 2 is added.
     * Requires round, its ZenraVia, players and every hole in the range to be present.
     */
    public ArrayList<Integer> getEmptyScores() {
        ArrayList<Integer> holePositionsWithEmptyScores = new ArrayList<>();
        Constants.RoundType roundType = round.getZenraVia().getRoundType();
        // Holds the putt tracking switch; only the owner's check below reads it.
        boolean isOnlyPlayers = round.getZenraVia().isPuttEnable();

        int startPosition;
        // numberOfHoles serves as the exclusive end index, not a count: BACK9 runs 9 to 17, FRONT9
        // 0 to 8, and every other type 0 to 17.
        int numberOfHoles = 18;
        if (roundType == Constants.RoundType.BACK9) {
            startPosition = 9;
            numberOfHoles = 18;
        } else if (roundType == Constants.RoundType.FRONT9) {
            startPosition = 0;
            numberOfHoles = 9;
        } else {
            startPosition = 0;
            numberOfHoles = 18;
        }

        for (int i = startPosition; i < numberOfHoles; i++) {
            HoleInfo hole = holeInfoList.get(i);
            List<ScoreInfo> scores = hole.getHoleScores();
            boolean scoreFound = false;

            // A hole with a null score list is skipped, so it is never reported even though nobody
            // has a score there.
            if (scores != null) {
                for (int j = 0; j < players.size(); j++) {
                    // Players whose i_2.e value is null or empty are not checked at all, so they
                    // never make a hole count as empty.
                    String userID = i_2.e(players.get(j));

                    if ((userID != null) && (!userID.isEmpty())) {
                        // Once the hole has been listed the remaining players are skipped, which
                        // keeps each index in the result only once.
                        if (!scoreFound) {
                            ScoreInfo scoreInfo = hole.getScoreInfoForPlayer(userID);
                            if (scoreInfo != null) {
                                // if it is the owner
                                if (j == 0) {
                                    if (scoreInfo.getScore() == -1 || (isOnlyPlayers && scoreInfo.getPutts() == -1)) {
                                        holePositionsWithEmptyScores.add(i);
                                        scoreFound = true;
                                    }
                                } // if it is a normal player
                                else {
                                    if (scoreInfo.getScore() == -1) {
                                        holePositionsWithEmptyScores.add(i);
                                        scoreFound = true;
                                    }
                                }
                            } else {
                                // A player with no entry on the hole counts as empty, the same as
                                // a score of -1.
                                holePositionsWithEmptyScores.add(i);
                                scoreFound = true;
                            }
                        }
                    }
                }
            }
        }
        return holePositionsWithEmptyScores;
    }

    /**
     * Reads the static field directly, so it returns false rather than creating a round when none
     * exists yet.
     */
    public static boolean isLeaderboardMode() {
        return (instance != null) && (instance.getGolfRoundMode() == Constants.GolfRoundMode.LEADERBOARD);
    }


    /**
     * True only before the first sharedInstance or setInstance call, or after
     * resetLeaderboardSetup or setInstance(null).
     */
    public static boolean isInstanceBlank() {
        return (instance == null);
    }


    public void setLeaderboardInfo(Leaderboard selectedLeaderboard) {
        this.leaderboardInfo = selectedLeaderboard;
    }

    /**
     * Clears the leaderboard on the shared round and then drops the shared round itself, so the
     * next sharedInstance call builds a brand new one in NORMAL mode; references held elsewhere
     * keep their other data but lose the leaderboard.
     */
    public static void resetLeaderboardSetup() {
        // -- If No Singleton Exists, Exit
        if (GolfRound.instance == null) {
            return;
        }

        GolfRound.instance.setLeaderboardInfo(null);
        GolfRound.instance = null;
    }

    public void resetInfo() {
        resetInfo(false);
    }

    /**
     * When keepZenraVia is true the facility external id and round date are read from the current
     * round before it is replaced and written into the new Round, so round, its ZenraVia and its
     * facility info must be non-null then, and the new Round must supply a ZenraVia with facility
     * info. Players, holes, leaderboard, mode, submitted flag, recent changes and the tee alert
     * flag are all reset.
     */
    public void resetInfo(boolean keepZenraVia) {
        String facilityExternalId = "";
        String date = "";
        if (keepZenraVia) {
            facilityExternalId = round.getZenraVia().getFacilityInfo().getFacilityExternalID();
            date = round.getZenraVia().getRoundDate();
        }
        round = new Round();
        if (keepZenraVia) {
            round.getZenraVia().getFacilityInfo().setFacilityExternalID(facilityExternalId);
            round.getZenraVia().setRoundDate(date);
        }

        players = new ArrayList<>();
        // Always exactly 18 entries, index i holding hole number i + 1; the fixed 0 to 17 ranges
        // used throughout, switchPlayersScore and the hole-number keyed lookups in
        // readResponseUpdateHoleScore rely on this layout.
        holeInfoList = new ArrayList<>(18);

        for (int i = 1; i <= 18; i++) {
            HoleInfo holeInfo = new HoleInfo();
            holeInfo.setHoleNumber(i);
            holeInfoList.add(holeInfo);
        }

        leaderboardInfo = null;
        submitted = false;
        isThereARecentRoundChange = false;
        golfRoundMode = Constants.GolfRoundMode.NORMAL;
        recentRoundChanges = new ArrayList<>();
        showMissingTeeAlert = true;
        zenraViaIsCompleted = false;
    }

    /**
     * Sets the change flag on every call, even for a value already present, but stores each value
     * only once, so adding 3, 5 and 3 leaves the list as [3, 5].
     */
    public void addRecentRoundChange(int value) {
        isThereARecentRoundChange = true;
        if (recentRoundChanges == null) {
            recentRoundChanges = new ArrayList<>();
        }
        boolean result = false;
        for (int i = 0; i < recentRoundChanges.size(); i++) {
            if (recentRoundChanges.get(i).equals(value)) {
                result = true;
            }
        }
        if (!result) {
            recentRoundChanges.add(value);
        }
    }

    /**
     * Appends the shot to the hole at the 0-based holeIndex when the shot is non-null, the index
     * is in range and an equal shot is not already there, so repeating a call with the same shot
     * adds it once. The database update then runs in every case, even when nothing was added, and
     * when the query finishes holeInfoList is replaced by the list of the round it hands back. The
     * hole's shot list must be non-null.
     */
    public void addShotToHole(Context context, Shot shot, int holeIndex) {
        if (shot != null && holeIndex >= 0 && holeIndex < holeInfoList.size()
                && !holeInfoList.get(holeIndex).getRoundShots().contains(shot)) {
            holeInfoList.get(holeIndex).getRoundShots().add(shot);
        }
        RakDBRepository.getInstance(context).updateShots(this, new RakDBRepository.OnQueryListener<GolfRound>() {
            @Override
            public void onFinishQuery(GolfRound updatedRound) {
                holeInfoList = updatedRound.holeInfoList;
            }

            @Override
            public void onStartQuery() {
            }
        });
    }

    /**
     * Empties the list but keeps isThereARecentRoundChange as it was; the list must not be null
     * here.
     */
    public void removeAllRecentRoundChanges() {
        recentRoundChanges.clear();
    }

    public ArrayList<Integer> getRecentRoundChanges() {
        return recentRoundChanges;
    }

    public boolean isShowMissingTeeAlert() {
        return showMissingTeeAlert;
    }

    public void setShowMissingTeeAlert(boolean showMissingTeeAlert) {
        this.showMissingTeeAlert = showMissingTeeAlert;
    }

    /**
     * Picks the first non-empty name in a fixed order: the name from the FacilityInfo that
     * android.support.v4.media.a_2.k returns for this round (looked up only when ZenraVia exists),
     * then the course info's facility name, then its course name, otherwise an empty string. A
     * null or empty value at any step moves on to the next.
     */
    public String getProperFacilityName() {
        Timber.v("getProperFacilityName");

        if (getRound() == null) {
            Timber.d("getProperFacilityName(round is null) result:");
            return "";
        }

        FacilityInfo facilityInfo = null;
        if (getRound().getZenraVia() != null) {
            facilityInfo = android.support.v4.media.a_2.k(this);
        }
        CourseInfo courseInfo = getRound().getCourseInfo();

        // 1. Try getting facility name from zenraVia
        if (facilityInfo != null) {
            String facilityName = facilityInfo.getName();
            if (!TextUtils.isEmpty(facilityName)) {
                Timber.d("getProperFacilityName(nameFromZenraVia found) result:%s", facilityName);
                return facilityName;
            }
        }
        if (courseInfo != null) {
            // 2. Try getting facility name from courseInfo
            String facilityName = courseInfo.getFacilityName();
            if (!TextUtils.isEmpty(facilityName)) {
                Timber.d("getProperFacilityName(nameFromCourseInfo found) result:%s", facilityName);
                return facilityName;
            }
            // 3. Get course name if there is no facility name found
            String courseName = courseInfo.getCourseName();
            if (!TextUtils.isEmpty(courseName)) {
                Timber.d("getProperFacilityName(teeSet found) result:%s", courseName);
                return courseName;
            }
        }

        Timber.d("getProperFacilityName(default) result:");
        return "";
    }

    /**
     * Sets every player's putts on every hole to -1, the value the rest of the class treats as no
     * putts entered.
     */
    private void removeAllPutts() {
        if (holeInfoList != null) {
            for (HoleInfo holeInfo : holeInfoList) {
                List<ScoreInfo> scoreInfos = holeInfo.getHoleScores();
                if (scoreInfos != null) {
                    for (ScoreInfo scoreInfo : scoreInfos) {
                        scoreInfo.setPutts(-1);
                    }
                }
            }
        }
    }

    /**
     * Sets every penalties string to empty, which getPenaltiesForHoles then counts as no
     * penalties.
     */
    private void removeAllPenalties() {
        if (holeInfoList != null) {
            for (HoleInfo holeInfo : holeInfoList) {
                List<ScoreInfo> scoreInfos = holeInfo.getHoleScores();
                if (scoreInfos != null) {
                    for (ScoreInfo scoreInfo : scoreInfos) {
                        scoreInfo.setPenalties("");
                    }
                }
            }
        }
    }

    /**
     * Sets every player's tee accuracy on every hole to -1.
     */
    private void removeAllTeeAccuracy() {
        if (holeInfoList != null) {
            for (HoleInfo holeInfo : holeInfoList) {
                List<ScoreInfo> scoreInfos = holeInfo.getHoleScores();
                if (scoreInfos != null) {
                    for (ScoreInfo scoreInfo : scoreInfos) {
                        scoreInfo.setTeeAccuracy(-1);
                    }
                }
            }
        }
    }

    /**
     * Clears stored putts, penalties or tee accuracy for all players when the matching tracking
     * switch is off; each switch is checked on its own, so turning off only penalties leaves putts
     * and tee accuracy in place. Requires round and its ZenraVia to be non-null.
     */
    public void removeAllTheDisabledScores() {
        if (!round.getZenraVia().isPuttEnable()) {
            removeAllPutts();
        }
        if (!round.getZenraVia().isPenaltyEnable()) {
            removeAllPenalties();
        }
        if (!round.getZenraVia().isTeeAccuracyEnable()) {
            removeAllTeeAccuracy();
        }
    }

    /**
     * Returns true when every score entry of the player at index playerId within the round type's
     * range has tee accuracy NULL, and stops at the first entry that does not. With playerId out
     * of range the id stays null, equalsIgnoreCase(null) is false for every entry, and the result
     * is true. Every hole in the range needs a non-null score list and each entry a non-null user
     * id.
     */
    public boolean isPlayerAllTeeAccuracyEmpty(int playerId, Constants.RoundType roundType) {

        boolean result = true;

        int startPosition;
        int numberOfHoles;
        if (roundType == Constants.RoundType.BACK9) {
            startPosition = 9;
            numberOfHoles = 18;
        } else if (roundType == Constants.RoundType.FRONT9) {
            startPosition = 0;
            numberOfHoles = 9;
        } else {
            startPosition = 0;
            numberOfHoles = 18;
        }

        String userID = null;
        if ((players != null) && (playerId < players.size())) {
            userID = i_2.e(players.get(playerId));
        }
        // The outer loop breaks once result is false, so later holes are not read.
        for (int j = startPosition; j < numberOfHoles; j++) {
            if (result) {
                List<ScoreInfo> scoreInfoList = holeInfoList.get(j).getHoleScores();
                for (ScoreInfo scoreInfo : scoreInfoList) {
                    if (scoreInfo.getUserID().equalsIgnoreCase(userID)) {
                        if (!(scoreInfo.getTeeAccuracyEnum() == Constants.TeeAccuracy.NULL)) {
                            result = false;
                            break;
                        }
                    }
                }
            } else {
                break;
            }
        }

        return result;
    }

    /**
     * Returns the penalties string of the last entry on the 0-based hole whose user id matches the
     * player's i_2.e value ignoring case, or an empty string when none matches; the loop does not
     * stop at the first match, so a duplicate entry later in the list wins.
     */
    public String getPenaltiesForPlayerInHole(Integer playerNumber, Integer holeNumber) {

        String penalty = "";
        String userID = null;
        if ((players != null) && (playerNumber < players.size())) {
            userID = i_2.e(players.get(playerNumber));
        }

        if (holeInfoList != null) {
            for (int i = 0; i < holeInfoList.get(holeNumber).getHoleScores().size(); i++) {
                if (holeInfoList.get(holeNumber).getHoleScores().get(i).getUserID().equalsIgnoreCase(userID)) {
                    penalty = holeInfoList.get(holeNumber).getHoleScores().get(i).getPenalties();
                }
            }
        }

        return penalty;
    }

    /**
     * Starts from MEN and switches to LADIES only when the first player with this exact id has the
     * gender "ladies" in that lowercase form; a null, empty or unknown id also gives MEN.
     */
    public Constants.Gender getGenderForPlayer(String userID) {
        Constants.Gender gender = Constants.Gender.MEN;

        if ((players != null) && (userID != null) && !userID.isEmpty()) {
            for (Player player : players) {
                if (player.getBasicInfo().getUserInfo().getUserId().equals(userID)) {
                    if (player.getBasicInfo().getUserInfo().getGender().equals("ladies")) {
                        gender = Constants.Gender.LADIES;
                    }
                    break;
                }
            }
        }
        return gender;
    }

    /**
     * Looks the player up by index and reads the par for the 0-based hole from the side matching
     * the gender, compared ignoring case; a gender other than men or ladies, an unknown index or a
     * missing hole list leaves -1. The par strings go through Integer.parseInt, so a non-numeric
     * value throws NumberFormatException, and getTeeAccurencyForHoles treats -1 as a par of 3 or
     * less.
     */
    public int getParForHoleForPlayer(Integer holeNumber, Integer playerNumber) {
        int parForPlayer = -1;
        Player player = null;

        if (playerNumber < players.size()) {
            player = players.get(playerNumber);
        }

        if ((player != null) && (holeInfoList != null) && (holeNumber < holeInfoList.size())) {
            HoleInfo hole = holeInfoList.get(holeNumber);
            if (hole != null) {
                if (player.getBasicInfo().getUserInfo().getGender().equalsIgnoreCase("men")) {
                    parForPlayer = Integer.parseInt(hole.getPar().getMenValue());
                } else if (player.getBasicInfo().getUserInfo().getGender().equalsIgnoreCase("ladies")) {
                    parForPlayer = Integer.parseInt(hole.getPar().getLadiesValue());
                }
            }
        }

        return parForPlayer;
    }

    /**
     * Returns participantID for guests, for rounds without competition, or when no creator id is
     * set, and the stored creator id otherwise; with no round or ZenraVia it returns an empty
     * string whatever the flags.
     */
    private String getProperCreatorId(boolean isGuest, String participantID, boolean isNoCompetition) {
        String creatorId = "";

        if ((round != null) && (round.getZenraVia() != null)) {
            if ((isGuest || isNoCompetition ) || ((getCreaterId() == null) || (getCreaterId().isEmpty()))) {
                creatorId = participantID;
            } else {
                creatorId = getCreaterId();
            }
        }
        return creatorId;
    }

    /**
     * Builds the roundInfo object for a score save. scoreType is "18" only for _18HOLES and "9"
     * for every other type, roundType is "F9", "B9" or empty, roundKind is the golf round type's
     * ordinal as text, and scoreSubType is "1" only when accuracy is true and isSingleOnly is
     * false. With accuracy true the leaderboard id and the penalty and accuracy switches are
     * omitted. Any exception stops filling, and the object comes back with only the keys put so
     * far.
     */
    public JSONObject getRoundInfoForSaveScore(int isPrivate, boolean accuracy, boolean isSingleOnly) {

        String leaderboardId = "";

        JSONObject jRoundInfo = new JSONObject();
        try {
            String strRoundDate = getValidRoundDate(); // Format: yyyy-MM-dd

            String strRoundType;
            // For example a FRONT9 round with putts on and accuracy false yields scoreType "9",
            // roundType "F9" and trackPutts "1".
            if (round.getZenraVia().getRoundType() == Constants.RoundType._18HOLES) {
                strRoundType = "18";
            } else {
                strRoundType = "9";
            }

            String strNineType = "";
            if (round.getZenraVia().getRoundType() == Constants.RoundType.FRONT9) {
                strNineType = "F9";
            } else if (round.getZenraVia().getRoundType() == Constants.RoundType.BACK9) {
                strNineType = "B9";
            }

            // - get the game/zenraVia.type and round kind for submitting score to server. -
            String strRoundKind = String.valueOf(round.getZenraVia().getGolfRoundType().ordinal());
            String strCouresID = round.getCourseInfo().getCourseID();

            // The leaderboard id stays empty unless the round is in LEADERBOARD mode and has
            // leaderboard info.
            if (golfRoundMode == Constants.GolfRoundMode.LEADERBOARD) {
                if (leaderboardInfo != null) {
                    leaderboardId = leaderboardInfo.getLeaderboardID();
                }
            }

            // These three switches are sent as the strings "1" or "0", while track_tee_shot_club
            // below goes out as a JSON boolean.
            String trackPuttsValue = round.getZenraVia().isPuttEnable() ? "1" : "0";
            String trackPenaltiesValue = round.getZenraVia().isPenaltyEnable() ? "1" : "0";
            String trackAccuracyValue = round.getZenraVia().isTeeAccuracyEnable() ? "1" : "0";
            boolean trackClubSelectValue = round.getZenraVia().isTeeShotClubSelectEnable();

            String roundSubType = (accuracy && !isSingleOnly) ? "1" : "0";

            // roundDate and courseId are left out when null, since put with a null value removes
            // the key in org.json rather than storing a null.
            if (strRoundDate != null) {
                jRoundInfo.put("roundDate", strRoundDate);
            }
            if (strCouresID != null) {
                jRoundInfo.put("courseId", strCouresID);
            }
            jRoundInfo.put("private", String.valueOf(isPrivate));
            jRoundInfo.put("scoreType", strRoundType);
            jRoundInfo.put("roundType", strNineType);
            jRoundInfo.put("scoreSubType", roundSubType);
            jRoundInfo.put("roundKind", strRoundKind);
            // numberOfPlayers counts every entry in players, including partners that
            // getOwnerScoresArray leaves out of the scores.
            jRoundInfo.put("numberOfPlayers", players.size());
            jRoundInfo.put("roundMemo", getRoundMemo());
            jRoundInfo.put("trackPutts", trackPuttsValue);
            jRoundInfo.put("track_tee_shot_club", trackClubSelectValue);

            // weatherId is added only when a weather has been chosen, and is mapped through
            // Constants.getWeatherId.
            if (round.getZenraVia().getWeather() != Constants.Weather.NULL) {
                int weatherID = Constants.getWeatherId(round.getZenraVia().getWeather());
                jRoundInfo.put("weatherId", weatherID);
            }
            if (round.getZenraVia().getFacilityInfo() != null) {
                jRoundInfo.put("reverseHoles",round.getZenraVia().getFacilityInfo().isReverseHoles());
            }
            if (!accuracy) {
                jRoundInfo.put("leaderboardId", leaderboardId);
                jRoundInfo.put("trackPenalties", trackPenaltiesValue);
                jRoundInfo.put("trackAccuracy", trackAccuracyValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jRoundInfo;
    }

    /**
     * Parses with yyyy-MM-dd and formats back with the same pattern through DateFormatter; a null
     * input returns null without either call.
     */
    private String changeRoundDateFormat(String dateWithDash) {
        if (dateWithDash == null) {
            return null;
        }
        Date date = DateFormatter.parseDate(dateWithDash, "yyyy-MM-dd");
        return DateFormatter.formatDate("yyyy-MM-dd", date);
    }

    /**
     * Sends only the first player, who must exist: on an empty list get(0) throws
     * IndexOutOfBoundsException, which the JSONException handler does not catch. The "tee" key is
     * written only when that player's number is 1, from the player's own teebox if it has a tee
     * number and otherwise from the course's selected teebox.
     */
    private JSONArray getOwnerScoresArray(boolean isSingleOnly) {
        JSONArray jScoreGolfer = new JSONArray();

        try {
            Player player = players.get(0);
            JSONObject jGolfer = new JSONObject();

            if (player != null) {

                // The list holds one entry per hole in hole-list order, with placeholder entries
                // where the player has none, so the payload carries a key for every hole.
                ArrayList<ScoreInfo> scoreList = getScoresArrayOfThisPlayer(player.getBasicInfo().getUserInfo().getUserId());

                if (player.getPlayerNumber() == 1) {
                    Teebox teebox = player.getTeebox();
                    String teeNumber = "";
                    if (teebox != null && teebox.getTeeNumber() != null && !teebox.getTeeNumber().isEmpty()) {
                        teeNumber = teebox.getTeeNumber();
                    } else {
                        teeNumber = round.getCourseInfo().getSelectedTeebox().getTeeNumber();
                    }
                    jGolfer.put("tee", teeNumber);
                }
                fillScoreInfoIntoJsonForPlayer(jGolfer, scoreList, player);
            }

            jScoreGolfer.put(jGolfer);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jScoreGolfer;
    }

    /**
     * Builds one JSON object per player. The owner (player number 1) carries the "tee" and
     * the enabled per-hole details ("hole1", "hole2", ...), partners carry "isPartner",
     * "score_id", "playerName" and their per-hole scores.
     */
    private JSONArray getAllScoresArray(boolean isSingleOnly) {
        JSONArray jScoreGolfers = new JSONArray();

        try {
            // Players keep their list order, and a null player still adds an empty object, so
            // positions in the array match positions in players.
            for (Player player : players) {
                JSONObject jGolfer = new JSONObject();

                if (player != null) {

                    ArrayList<ScoreInfo> scoreList = getScoresArrayOfThisPlayer(player.getBasicInfo().getUserInfo().getUserId());

                    // Only the player whose number is 1 gets tee information; everyone else is
                    // marked as a partner with a score id and a name, whatever their index in the
                    // list.
                    if (player.getPlayerNumber() == 1) {
                        Teebox teebox = player.getTeebox();
                        String teeNumber = "";
                        if (teebox != null && teebox.getTeeNumber() != null && !teebox.getTeeNumber().isEmpty()) {
                            teeNumber = teebox.getTeeNumber();
                        } else {
                            teeNumber = round.getCourseInfo().getSelectedTeebox().getTeeNumber();
                        }
                        jGolfer.put("tee", teeNumber);
                    } else {
                        String scoreId = player.getScoreID();
                        jGolfer.put("isPartner", true);
                        jGolfer.put("score_id", scoreId);

                        // First and last name are joined with a space and then trimmed, so a first
                        // name of "Ken" with an empty last name is sent as "Ken".
                        String participantName = player.getBasicInfo().getUserInfo().getFirstName() + " "
                                + player.getBasicInfo().getUserInfo().getLastName();

                        jGolfer.put("playerName", participantName.trim());
                    }
                    fillScoreInfoIntoJsonForPlayer(jGolfer, scoreList, player);
                }
                jScoreGolfers.put(jGolfer);
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return jScoreGolfers;
    }

    /**
     * Writes one "holeN" object per entry, where N is the position in scoreList plus one rather
     * than the HoleInfo number, so index 0 becomes "hole1". Every entry gets its score; putts,
     * penalties, fairway (the TeeAccuracy ordinal) and club are added only for player number 1 and
     * only when the matching switch is on. Null entries are skipped, leaving a gap in the
     * numbering, and a null or empty list writes nothing.
     */
    private void fillScoreInfoIntoJsonForPlayer(JSONObject jGolfer, ArrayList<ScoreInfo> scoreList, Player player) throws JSONException {

        if (scoreList != null && scoreList.size() > 0) {
            for (int i = 0; i < scoreList.size(); i++) {
                JSONObject jHole = new JSONObject();
                ScoreInfo scoreInfo = scoreList.get(i);

                if (scoreInfo != null) {
                    jHole.put("score", scoreInfo.getScore());

                    if (player.getPlayerNumber() == 1 && round.getZenraVia().isPuttEnable()) {
                        jHole.put("putts", scoreInfo.getPutts());
                    }
                    if (player.getPlayerNumber() == 1 && round.getZenraVia().isPenaltyEnable()) {
                        jHole.put("penalties", scoreInfo.getPenalties());
                    }
                    if (player.getPlayerNumber() == 1 && round.getZenraVia().isTeeAccuracyEnable()) {
                        jHole.put("fairway", scoreInfo.getTeeAccuracyEnum().ordinal());
                    }
                    if (player.getPlayerNumber() == 1 && round.getZenraVia().isTeeShotClubSelectEnable()) {
                        jHole.put("club", scoreInfo.getClub());
                    }

                    String holeId = "hole";
                    holeId = holeId + (i + 1);
                    jGolfer.put(holeId, jHole);
                }
            }
        }
    }


    /**
     * Flattens the shots of every hole, in hole order and then shot order, into objects with hole,
     * timestamp, club and shot_yardage. The timestamp string is parsed as a long, so a non-numeric
     * one throws; that, or a null hole list (Optional.get on an empty Optional throws
     * NoSuchElementException), is caught and the shots gathered so far are returned.
     */
    private JSONArray getCourseMapShotClubDistanceDataJson() {
        JSONArray jShots = new JSONArray();
        try {
            Optional<List<HoleInfo>> optionalHoleInfos = Optional.ofNullable(holeInfoList);
            List<HoleInfo> holeInfos = optionalHoleInfos.get();

            for (HoleInfo holeInfo : holeInfos) {
                List<Shot> shots = holeInfo.getRoundShots();
                if (shots != null) {
                    for (Shot shot : shots) {
                        JSONObject jShot = new JSONObject();
                        jShot.put("hole", shot.getHoleNumber());
                        jShot.put("timestamp", Long.parseLong(shot.getTimestamp()));
                        jShot.put("club", shot.getClub());
                        jShot.put("shot_yardage", shot.getShotDistance());
                        jShots.put(jShot);
                    }
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return jShots;
    }

    /**
     * Checks the stored date strictly against yyyy-MM-dd, since setLenient(false) rejects
     * out-of-range days and months; a string that fails has every slash replaced by a dash, and in
     * both cases the result goes through changeRoundDateFormat. A null stored date skips both
     * steps and stays null.
     */
    public String getValidRoundDate() {
        String strRoundDate = "";

        String format = "yyyy-MM-dd";

        if ((round != null) && (round.getZenraVia() != null)) {
            strRoundDate = round.getZenraVia().getRoundDate();

            boolean pass = false;
            if (strRoundDate != null) {
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                sdf.setLenient(false);
                try {
                    //if not valid, it will throw ParseException
                    Date date = sdf.parse(strRoundDate);
                    // The parsed date is only printed to standard output; pass is what the rest of
                    // the method uses.
                    System.out.println(date);
                    pass = true;

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // A valid date is read again from ZenraVia, which gives the same string that was just
            // checked.
            if (pass) {
                strRoundDate = round.getZenraVia().getRoundDate();
            } else if (strRoundDate != null) {
                // replace slashes in the round date with dashes
                strRoundDate = round.getZenraVia().getRoundDate().replace("/", "-");
            }
        }

        return changeRoundDateFormat(strRoundDate);
    }

    public String getRoundMemo() {
        String memo = "";
        if (round != null && round.getRoundMemo() != null) {
            memo = round.getRoundMemo();
        }
        return memo;
    }

    /**
     * Combines roundInfo, scores and shots into one object. The private flag is 1 when
     * isFullCourse is true, isSGT selects the owner-only scores, and roundInfo is built with
     * accuracy false, so it always contains leaderboardId, trackPenalties and trackAccuracy. For a
     * single round the text is {"dataScores": {...}, "dataApp": {"app": "1", "versionApp": ...}};
     * with isMultipleRounds the bare roundInfo, scores and shots object is returned.
     */
    public String getScoresPayload(boolean isFullCourse, boolean isMultipleRounds, boolean isSingleOnly, boolean isSGT) {
        JSONObject jScoreObject = new JSONObject();
        JSONObject jRoundInfo = getRoundInfoForSaveScore(isFullCourse?1:0, false, isSingleOnly);

        JSONArray jScoreArray = null;
        if (isSGT) {
            jScoreArray = getOwnerScoresArray(isSingleOnly);
        } else {
            jScoreArray = getAllScoresArray(isSingleOnly);
        }
        JSONArray jCourseMapShotDistanceArray = getCourseMapShotClubDistanceDataJson();

        // - Write JSON methods
        try {
            jScoreObject.put("roundInfo", jRoundInfo);
            jScoreObject.put("scores", jScoreArray);
            jScoreObject.put("shots", jCourseMapShotDistanceArray);
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject jMainObject = new JSONObject();
        try {
            String appData;
            try {
                JSONObject jApp = new JSONObject();
                jApp.put("app", "1");
                jApp.put("versionApp", AppSession.getInstance().appVersion);
                appData = jApp.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                appData = "";
            }
            // The app data is built as text and parsed back here; if this JSON step fails the
            // catch below makes jMainObject, not the scores object, the returned value.
            JSONObject jAppData = new JSONObject(appData);
            jMainObject = new JSONObject();
            // a single round payload is wrapped together with the app data
            if (!isMultipleRounds) {
                jMainObject.put("dataScores", jScoreObject);
                jMainObject.put("dataApp", jAppData);
                jScoreObject = jMainObject;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            jScoreObject = jMainObject;
        }

        return jScoreObject.toString();
    }

    /**
     * Copies the server's score id onto every player whose i_2.e value equals the summary's user
     * id, and the stats as well only in INDIVIDUAL team format, which is also what a round without
     * a leaderboard counts as. Summaries with no matching player are ignored, and a player matched
     * by several summaries keeps the last one.
     */
    public void saveScoresAndStats(List<ScorePlayerSummary> scorePlayerSummaryList) {

        for (int i = 0; i < scorePlayerSummaryList.size(); i++) {
            ScorePlayerSummary scorePlayer = scorePlayerSummaryList.get(i);
            for (int j = 0; j < players.size(); j++) {
                Player mainPlayer = players.get(j);
                if (mainPlayer != null) {
                    String participantID = i_2.e(mainPlayer);
                    if ((participantID != null ) && (i_2.e(mainPlayer).equals(scorePlayer.getUserId()))) {
                        mainPlayer.setScoreID(scorePlayer.getScoreId());
                        if (this.getTeamFormat() == Constants.TeamFormat.INDIVIDUAL) {
                            mainPlayer.setPlayerStats(scorePlayer);
                        }
                    }
                }
            }
        }
    }

    /**
     * INDIVIDUAL when there is no leaderboard; otherwise the setup's team play mode, so a
     * leaderboard must then carry a setup.
     */
    private Constants.TeamFormat getTeamFormat() {
        return (leaderboardInfo != null) ? leaderboardInfo.getLeaderboardSetup().getTeamPlayMode() : Constants.TeamFormat.INDIVIDUAL;
    }

    /**
     * Chooses the leaderboard course's front or back tee set and builds a new TeeSet from it
     * through the TeeSet constructor; returns null when the leaderboard, its course info or the
     * chosen set is missing.
     */
    public TeeSet getLeaderboardTeesetSelected(boolean isFront9) {
        TeeSet teeSet = null;
        if (leaderboardInfo != null && leaderboardInfo.getCourseInfo() != null) {
            Optional<TeeSet> optional = Optional.empty();
            if (isFront9) {
                optional = Optional.ofNullable(leaderboardInfo.getCourseInfo().getFrontSet());
            } else {
                optional = Optional.ofNullable(leaderboardInfo.getCourseInfo().getBackSet());
            }

            Timber.d("getLeaderboardTeesetSelected result: %b %s", isFront9, optional.orElse(null));
            teeSet = optional.map(TeeSet::new).orElse(null);
        } else {
            Timber.e("getLeaderboardTeesetSelected leaderboard or leaderboard.courseInfo is NULL");
        }
        return teeSet;
    }

    /**
     * Totals the player's scores over the round type's range as text, trying two matching rules.
     * First the player's i_2.e value is matched against entry ids; if any hole has such an entry
     * that sum is returned, even 0. Only when the id is empty or no hole matched does it take the
     * entry at the player's position in each hole's list, and if that finds nothing the result is
     * "0". Scores of -1 add 0, so FRONT9 entries 4, 5 and -1 on holes 1 to 3 and none elsewhere
     * give "9".
     */
    public String getTotalScoreForPlayerAndRoundType(final Integer playerNumber, final Constants.RoundType roundType) {
        Timber.v("getTotalScoreForPlayerAndRoundType for playerIndex:%d roundType:%s", playerNumber, roundType);
        int totalScoreAccumulated = 0;


        // 1. String: try matching with string,
        String playerId = Optional.ofNullable(players)
                .filter(ppl -> (playerNumber >= 0) && (playerNumber < ppl.size()))
                .map(ppl -> ppl.get(playerNumber))
                .map(i_2::e)
                .orElse("");
        if (!TextUtils.isEmpty(playerId)) {
            totalScoreAccumulated =
                accumulateScoreInfoForPlayerWhen(hole -> findScoreByUserId(playerId, hole),
                                                 GolfRound::getNonNegativeScore,
                                                 roundType);
            // accumulateScoreInfoForPlayerWhen returns -1 only when no hole produced an entry,
            // since clamped scores are never negative, so this test separates a match from no
            // match.
            if (totalScoreAccumulated >= 0) {
                Timber.d("getTotalScoreForPlayerAndRoundType totalScore:%d for playerId:%s playerIndex:%d roundType:%s",
                         totalScoreAccumulated,
                         playerId,
                         playerNumber,
                         roundType);
                return Integer.toString(totalScoreAccumulated);
            }
            Timber.i("getTotalScoreForPlayerAndRoundType {match rule: user id} NOT found for playerId:%s\nretry with {match rule: index}...", playerId);
        } else {
            Timber.i("getTotalScoreForPlayerAndRoundType playerId NOT found");
        }

        // 2. Index number: try matching with numeric value,
        // only use when {1} case has not been found.
        totalScoreAccumulated =
            accumulateScoreInfoForPlayerWhen(hole -> findScoreByIndex(playerNumber, hole),
                            GolfRound::getNonNegativeScoreValue,
                            roundType);

        if (totalScoreAccumulated < 0) {
            Timber.i("getTotalScoreForPlayerAndRoundType {match rule: index} NOT found");
            totalScoreAccumulated = 0;
        }

        Timber.d("getTotalScoreForPlayerAndRoundType totalScore:%d for playerIndex:%d roundType:%s",
                 totalScoreAccumulated,
                 playerNumber,
                 roundType);
        return Integer.toString(totalScoreAccumulated);
    }

    /**
     * Walks the round type's hole range, with the end clamped to the list size, applies finder to
     * each hole and adds encoder's value for every entry found. It returns -1 when no hole yielded
     * an entry, which is how callers tell no match from a total of 0. An exception from finder or
     * encoder ends the loop early but keeps the partial total. For example BACK9 on a 12-hole list
     * reads indexes 9 to 11 only.
     */
    private int accumulateScoreInfoForPlayerWhen(final Function<HoleInfo, ScoreInfo> finder,
                                                 final Function<ScoreInfo, Integer> encoder,
                                                 final Constants.RoundType roundType) {
        int head;
        int tail;
        boolean scored = false;
        int totalScore = 0;

        // Only respect upper bound of play round
        if (roundType == Constants.RoundType.BACK9) {
            head = 9;
            tail = 18;
        } else if (roundType == Constants.RoundType.FRONT9) {
            head = 0;
            tail = 9;
        } else {
            head = 0;
            tail = 18;
        }

        // With a null hole list nothing is scored and the result is -1.
        if (holeInfoList != null) {
            tail = tail > holeInfoList.size() ? holeInfoList.size() : tail;
            try {
                for (int i = head; i < tail; i++) {
                    HoleInfo hole = holeInfoList.get(i);
                    ScoreInfo scoreInfo = finder.apply(hole);
                    int score = 0;
                    if (scoreInfo != null) {
                        scored = true;
                        score = encoder.apply(scoreInfo);
                        totalScore += score;
                    }
                }
            } catch (Exception e) {
                Timber.e(e, "accumulateScoreInfoForPlayerWhen error");
            }
        }

        Timber.d("accumulateScoreInfoForPlayerWhen result:%d", totalScore);

        if (!scored) {
            totalScore = -1;
        }

        return totalScore;
    }


    /**
     * Matches by user id through the hole's own lookup; this is the finder for the first rule in
     * getTotalScoreForPlayerAndRoundType.
     */
    private static ScoreInfo findScoreByUserId(String playerId, HoleInfo hole) {
        Timber.v("match rule:user id(%s)", playerId);
        return hole.getScoreInfoForPlayer(playerId);
    }

    /**
     * Treats the -1 no-score marker as 0, so 5 stays 5 and -1 adds nothing to a total; used by the
     * id-matching rule.
     */
    public static Integer getNonNegativeScore(ScoreInfo si) {
        return Math.max(si.getScore(), 0);
    }

    /**
     * Takes the entry at the player's position in the hole's list, which lines up with players
     * only when entries were added in player order; null when the list is null or too short.
     */
    private static ScoreInfo findScoreByIndex(Integer playerIndex, HoleInfo hole) {
        Timber.v("match rule:index(%d)", playerIndex);
        List<ScoreInfo> scoreInfos = hole.getHoleScores();
        if ((scoreInfos != null) && (scoreInfos.size() > playerIndex)) {
            return scoreInfos.get(playerIndex);
        }
        return null;
    }

    /**
     * Same clamp as getNonNegativeScore, max(score, 0), used by the position-matching rule, so -1
     * becomes 0.
     */
    public static Integer getNonNegativeScoreValue(ScoreInfo scoreInfo) {
        return Math.max(scoreInfo.getScore(), 0);
    }

    /**
     * Putt tracking follows isLeaderboardGame, while penalties and tee accuracy are switched on in
     * every case; requires round and its ZenraVia.
     */
    public void setZenraViaWithValuesGotInPersistence(boolean isLeaderboardGame) {
        ZenraVia zenraVia = round.getZenraVia();

        zenraVia.setPuttEnable(isLeaderboardGame);
        zenraVia.setPenaltyEnable(true);
        zenraVia.setTeeAccuracyEnable(true);
    }

    /**
     * Merges course data into the existing holes by list position, only as far as both lists
     * reach, so extra incoming holes are ignored and extra existing ones stay untouched.
     * Locations, handicap, par and the multiple-green flag are overwritten, the hole number is
     * taken only when the existing one is -1, and scores and shots are kept.
     */
    public void setUpdateCourseInfo(List<HoleInfo> holeInfoList) {
        if (holeInfoList != null) {
            for (int i = 0; i < holeInfoList.size(); i++) {
                if (i < this.holeInfoList.size()) {
                    HoleInfo existingHoleInfo = this.holeInfoList.get(i);
                    HoleInfo updatingHoleInfo = holeInfoList.get(i);
                    if (existingHoleInfo.getHoleNumber() == -1) {
                        existingHoleInfo.setHoleNumber(updatingHoleInfo.getHoleNumber());
                    }
                    existingHoleInfo.setLocations(updatingHoleInfo.getLocations());
                    existingHoleInfo.setHandicap(updatingHoleInfo.getHandicap());
                    existingHoleInfo.setPar(updatingHoleInfo.getPar());
                    existingHoleInfo.setMultipleGreens(updatingHoleInfo.isMultipleGreens());
                }
            }
        }
    }

    /**
     * Applies leaderboard hole scores to local entries: for each hole and each server score,
     * players are matched by participant id and the entry is looked up by the player's i_2.e value
     * on the mapped 0-based hole. Only positive server scores change anything; then score, putts,
     * penalties and tee accuracy are set together and the entry is marked as uploaded. Players and
     * every mapped hole index must be present.
     */
    public void saveScoreFromLeaderboardData(List<LeaderboardHoleInfo> leaderboardHoles) {
        if (leaderboardHoles != null) {
            LeaderboardHoleInfo curHole = null;
            for (LeaderboardHoleInfo hole : leaderboardHoles) {
                curHole = hole;
                for (RankHoleScore rankHoleScore : hole.getHoleScores()) {
                    for (Player curPlayer : players) {
                        String playerId = curPlayer.getParticipantID();
                        if (rankHoleScore.getParticipantId().equals(playerId)) {
                            String participantId = i_2.e(curPlayer);
                            // Server hole numbers are 1-based, so hole 1 maps to index 0.
                            int hn = curHole.getNumber() - 1;//get 0 based

                            // if tee sets are swapped, front 9 and back 9 holes exchange places
                            if (RakUtils.hasSwappedTeeSets(this)) {
                                // With swapped tee sets the two halves trade places: hole 3 goes
                                // from index 2 to 11 and hole 12 from index 11 to 2.
                                hn += (hn < 9) ? 9 : -9;
                            }
                            ScoreInfo scoreInfo = holeInfoList.get(hn).getScoreInfoForPlayer(participantId);
                            if (scoreInfo == null) {
                                scoreInfo = new ScoreInfo();
                            }
                            int localScore = scoreInfo.getScore();
                            int localPutts = scoreInfo.getPutts();
                            int score = rankHoleScore.getScore();
                            if (score > 0) {
                                int putts = rankHoleScore.getPutts();
                                scoreInfo.setScore(score);
                                // Server putts are kept only when 0 <= putts < score, otherwise 0
                                // is stored: score 4 with 2 putts keeps 2, score 3 with 3 putts
                                // stores 0, and putts of -1 also store 0.
                                putts = (putts < score) && (putts >= 0) ? putts : 0;
                                scoreInfo.setPutts(putts);
                                scoreInfo.setPenalties(rankHoleScore.getPenalties());
                                // An empty fairway becomes -1; anything else goes through
                                // Integer.parseInt, so a non-numeric value throws
                                // NumberFormatException out of this method.
                                int fairway = !rankHoleScore.getFairway().isEmpty() ? Integer.parseInt(rankHoleScore.getFairway()) : -1;
                                scoreInfo.setTeeAccuracy(fairway);

                                Timber.i("saveScore[%d] for player(%s) from [%d, %d] to [%d, %d]\nserver[%d, %d]", curHole.getNumber(), playerId, localScore, localPutts, scoreInfo.getScore(), scoreInfo.getPutts(), rankHoleScore.getScore(), rankHoleScore.getPutts());
                                // Marking the entry as uploaded keeps
                                // getScoreHaveNotBeenUploadedYetDataJSON from sending it back to
                                // the server.
                                scoreInfo.setScoreUploadedToServer(true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Tells whether the 0-based hole still needs input, using the same rules as getEmptyScores but
     * matching players by their basic-info user id. Checking stops at the first player found
     * missing, and a null score list returns false. Requires round, ZenraVia, players and the hole
     * to exist.
     */
    public boolean thisHoleHasEmptyScore(int hn) {
        boolean putt = round.getZenraVia().isPuttEnable();
        round.getZenraVia().isTeeAccuracyEnable();
        boolean hasEmptyScore = false;
        HoleInfo curHoleInfo = holeInfoList.get(hn);
        List<ScoreInfo> scoreInfoList = curHoleInfo.getHoleScores();
        if (scoreInfoList != null) {
            for (int i = 0; (i < players.size()) && !hasEmptyScore; i++) {
                Player user = players.get(i);
                String userID = user.getBasicInfo().getUserInfo().getUserId();
                ScoreInfo scoreInfo = curHoleInfo.getScoreInfoForPlayer(userID);
                if (scoreInfo == null) {
                    hasEmptyScore = true;
                } else if (i == 0 && ((scoreInfo.getScore() == -1) || (putt && scoreInfo.getPutts() == -1))) {
                    hasEmptyScore = true;
                } else if (i != 0 && ((scoreInfo.getScore() == -1))) {
                    hasEmptyScore = true;
                }
            }

        }
        return hasEmptyScore;
    }

    /**
     * INDIVIDUAL when no leaderboard is set; otherwise the leaderboard setup's competition format,
     * and that setup must then be non-null.
     */
    public Constants.CompetitionFormat getCompetitionFormat() {
        Constants.CompetitionFormat competitionMode = Constants.CompetitionFormat.INDIVIDUAL;
        competitionMode = (leaderboardInfo != null) ? leaderboardInfo.getLeaderboardSetup().getCompetitionFormat() : competitionMode;
        return competitionMode;
    }

    /**
     * Reads back from an update payload which hole numbers were sent for each participant id, in
     * payload order. A null payload or missing participants key gives an empty list; a malformed
     * participant stops parsing, and the records read before it are kept.
     */
    private ArrayList<UploadedHoleScoreData> getHolesToBeUploaded(JSONObject jGolfers) {
        ArrayList<UploadedHoleScoreData> uploadedDataList = new ArrayList<>();
        if (jGolfers != null && jGolfers.has("participants")) {
            try {
                JSONArray participants = jGolfers.getJSONArray("participants");
                for (int j = 0; j < participants.length(); j++) {
                    UploadedHoleScoreData uploadedData = new UploadedHoleScoreData();
                    ArrayList<Integer> holesUploaded = new ArrayList<>();

                    String participantId = participants.getJSONObject(j).getString("participant_id");
                    uploadedData.setParticipantId(participantId);
                    JSONArray holes = participants.getJSONObject(j).getJSONArray("holes");
                    for (int k = 0; k < holes.length(); k++) {
                        int hnumber = holes.getJSONObject(k).getInt("hole");
                        holesUploaded.add(hnumber);
                    }
                    uploadedData.setHolesUploaded(holesUploaded);
                    uploadedDataList.add(uploadedData);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return uploadedDataList;
    }


    public void setZenraViaIsCompleted(boolean zenraViaIsCompleted) {
        this.zenraViaIsCompleted = zenraViaIsCompleted;
    }

    /**
     * Counts how often the penalty letter type appears for the player at index playerNumber over
     * the round type's holes. Each hole's penalties string is upper-cased and split by the regex
     * (?!^) into single characters, which are compared ignoring case, so "AAB" with type "a"
     * counts 2 and an empty string counts 0. Every hole in the range must have a score list.
     */
    public int getPenaltiesForHoles(int playerNumber, Constants.RoundType roundType, String type) {
        int head;
        int tail;

        // Only respect upper bound of played rounds
        if (roundType == Constants.RoundType.BACK9) {
            head = 9;
            tail = 18;
        } else if (roundType == Constants.RoundType.FRONT9) {
            head = 0;
            tail = 9;
        } else {
            head = 0;
            tail = 18;
        }

        int tmp = 0;
        for (int i = head; i < tail; i++) {
            int count = 0;
            String[] result = getPenaltiesForPlayerInHole(playerNumber,i).toUpperCase().split("(?!^)");
            for (String str : result) {
                if (str.equalsIgnoreCase(type)) {
                    count++;
                }
            }
            tmp += count;
        }

        return tmp;
    }

    /**
     * Sums the player's putts over the range with -1 counted as 0, reading each hole through
     * getPuttsForPlayerInHole; unlike getTotalPuttsForPlayer it does not clamp to the list size,
     * so every hole in the range must exist.
     */
    public String getPuttsForHoles(int playerNumber, Constants.RoundType roundType) {
        int startPosition;
        int numberOfHoles;

        // Only respect upper bound of played rounds
        if (roundType == Constants.RoundType.BACK9) {
            startPosition = 9;
            numberOfHoles = 18;
        } else if (roundType == Constants.RoundType.FRONT9) {
            startPosition = 0;
            numberOfHoles = 9;
        } else {
            startPosition = 0;
            numberOfHoles = 18;
        }

        int totalPutts = 0;
        for (int i = startPosition; i < numberOfHoles; i++) {
            totalPutts += getPuttsForPlayerInHole(playerNumber, i) != -1 ? getPuttsForPlayerInHole(playerNumber, i) : 0;
        }
        return String.valueOf(totalPutts);
    }

    /**
     * Returns the hit percentage as text, rounded half up as floor(hits * 100 / counted + 0.5); a
     * hole is a hit when its TeeAccuracy name is "3" or "HIT". With origin "playersapp" or null,
     * every hole not "NULL" is counted; otherwise only holes with par above 3 count or hit, so a
     * par of -1 is excluded. Example: 7 counted with 4 hits gives 57.14, plus 0.5, floored to
     * "57". No counted holes gives NaN, which the int cast turns into "0".
     */
    public String getTeeAccurencyForHoles(int playerNumber, Constants.RoundType roundType) {
        int startPosition;
        int numberOfHoles;

        // Only respect upper bound of played rounds
        if (roundType == Constants.RoundType.BACK9) {
            startPosition = 9;
            numberOfHoles = 18;
        } else if (roundType == Constants.RoundType.FRONT9) {
            startPosition = 0;
            numberOfHoles = 9;
        } else {
            startPosition = 0;
            numberOfHoles = 18;
        }

        // scores from another origin only count holes with a par above 3
        boolean isPlayersAppOrigin = "playersapp".equals(round.getScoreOrigin());
        int hitCount = 0;
        int countedHoles = 0;
        for (int i = startPosition; i < numberOfHoles; i++) {
            if (!isPlayersAppOrigin && round.getScoreOrigin() != null) {
                if ((getTeeAccuracyForPlayerInHole(playerNumber, i).equals("3")
                        || getTeeAccuracyForPlayerInHole(playerNumber, i).equalsIgnoreCase("hit"))
                        && getParForHoleForPlayer(i, playerNumber) > 3) {
                    hitCount++;
                }
                if (getParForHoleForPlayer(i, playerNumber) <= 3) {
                    continue;
                }
            } else {
                if (getTeeAccuracyForPlayerInHole(playerNumber, i).equals("3")
                        || getTeeAccuracyForPlayerInHole(playerNumber, i).equalsIgnoreCase("hit")) {
                    hitCount++;
                }
                if (getTeeAccuracyForPlayerInHole(playerNumber, i).equals("NULL")) {
                    continue;
                }
            }
            countedHoles++;
        }
        return String.valueOf((int) Math.floor(hitCount * 100.0F / countedHoles + 0.5F));
    }

    /**
     * Returns one entry per hole in hole-list order: the player's existing entry, or a new
     * ScoreInfo carrying only the user id. The placeholder is not added to the hole, so the hole
     * list itself is left unchanged.
     */
    public ArrayList<ScoreInfo> getScoresArrayOfThisPlayer(String userId) {
        ArrayList<ScoreInfo> scoreList = new ArrayList<>();

        for (int i = 0; i < holeInfoList.size(); i++) {
            if (holeInfoList.get(i).getScoreInfoForPlayer(userId) != null) {
                scoreList.add(holeInfoList.get(i).getScoreInfoForPlayer(userId));
            } else {
                ScoreInfo scoreInfo = new ScoreInfo();
                scoreInfo.setUserID(userId);// Need to pass userID so can add correct user values in getAllScoresArray()
                scoreList.add(scoreInfo);
            }
        }
        return scoreList;
    }

    /**
     * Sums the player's putts by user id over the round type's range, clamped to the list size,
     * skipping -1; a null hole list gives 0. The initial 0 and 9 are always overwritten by one of
     * the branches.
     */
    public int getTotalPuttsForPlayer(String userID, Constants.RoundType roundType) {
        int startIndex = 0;
        int endIndex = 9;

        if (roundType == Constants.RoundType.BACK9) {
            startIndex = 9;
            endIndex = 18;
        } else if (roundType == Constants.RoundType.FRONT9) {
            startIndex = 0;
            endIndex = 9;
        } else {
            startIndex = 0;
            endIndex = 18;
        }

        int puttsTotal = 0;

        if (holeInfoList != null) {
            if (endIndex > holeInfoList.size()) {
                endIndex = holeInfoList.size();
            }

            for (int i = startIndex; i < endIndex; i++) {
                if (holeInfoList.get(i).getPuttsForPlayer(userID) != -1) {
                    puttsTotal += holeInfoList.get(i).getPuttsForPlayer(userID);
                }
            }
        }
        return puttsTotal;
    }

    /**
     * Same range and clamping as getTotalPuttsForPlayer but for scores: -1 means not entered and
     * is skipped, so holes with 4, -1 and 5 total 9.
     */
    public int getTotalScoreForPlayer(String userID, Constants.RoundType roundType) {
        int startIndex = 0;
        int endIndex = 9;

        if (roundType == Constants.RoundType.BACK9) {
            startIndex = 9;
            endIndex = 18;
        } else if (roundType == Constants.RoundType.FRONT9) {
            startIndex = 0;
            endIndex = 9;
        } else {
            startIndex = 0;
            endIndex = 18;
        }

        int scoreTotal = 0;

        if (holeInfoList != null) {
            if (endIndex > holeInfoList.size()) {
                endIndex = holeInfoList.size();
            }

            for (int i = startIndex; i < endIndex; i++) {
                int score = holeInfoList.get(i).getScoreForPlayer(userID);
                if (score != -1) {
                scoreTotal += score;
                }
            }
        }
        return scoreTotal;
    }

    /**
     * Gives score minus par as text over the round's range, where par is summed only for holes
     * that have a score for this id, so unplayed holes do not count: scores 5, 4 and 6 against
     * pars 4, 4 and 5 give "2".
     */
    public String getScoreHandicapForPlayer(String userID) {
        Constants.Gender gender = getGenderForPlayer(userID);

        int totalScore = getTotalScoreForPlayer(userID, round.getZenraVia().getRoundType());
        int totalPar = getTotalParForGenderAndPlayer(gender, userID);

        return Integer.toString(totalScore-totalPar);
    }

    /**
     * A non-empty modified handicap is returned as is. Otherwise the computed official handicap is
     * used, with "N" appended for every round type except _18HOLES, so 12 becomes "12N" in a
     * nine-hole round and a handicap that cannot be computed becomes just "N" there. An unknown id
     * returns an empty string.
     */
    public String getCourseHandicapForPlayer(String userId) {
        String courseHandicap = "";

        Player player = getPlayerForUserID(userId);
        if (player != null) {
            if (player.getModifiedHandicap() != null && !player.getModifiedHandicap().isEmpty()) {
                courseHandicap = player.getModifiedHandicap();
            } else {
                courseHandicap = getOfficialCourseHandicapForPlayer(userId) + (round.getZenraVia().getRoundType() == Constants.RoundType._18HOLES ? "" : "N");
            }
        }
        return courseHandicap;
    }

    /**
     * Maps the number to a team: 0 and 1 give TEAM_A, 2 and 3 give TEAM_B, both only in PAIRS team
     * play and TEAM otherwise. Case 2 has no break and falls into case 3, and any other number
     * leaves the config null, so the result is an empty string. A null Integer throws when the
     * switch unboxes it.
     */
    public String getCourseHandicapForAlternateOrScrambleCompetition(Integer teamNumber) {
        String courseHandicap = null;
        Constants.TeamConfig teamConfig = null;

        switch (teamNumber) {
            case 0://player Index
            case 1:{
                if (getLeaderboardInfo() != null && getLeaderboardInfo().getLeaderboardSetup().getTeamPlayMode() == Constants.TeamFormat.PAIRS) {
                        teamConfig = Constants.TeamConfig.TEAM_A;
                } else {
                        teamConfig = Constants.TeamConfig.TEAM;
                }
                break;
            }
            case 2:{
                //Assumption that number 2 is for team B
            }
            case 3:{
                if (getLeaderboardInfo() != null && getLeaderboardInfo().getLeaderboardSetup().getTeamPlayMode() == Constants.TeamFormat.PAIRS) {
                    teamConfig = Constants.TeamConfig.TEAM_B;
                } else {
                    teamConfig = Constants.TeamConfig.TEAM;
                }
            }
        }

        courseHandicap = getCourseHandicapForAlternateOrScrambleCompetition(teamConfig);

        return courseHandicap;
    }

    /**
     * TEAM_A and TEAM_B are empty cases without break, so they fall into TEAM and all three run
     * the same calculation with their own config. A null config, leaderboard or setup gives an
     * empty string.
     */
    private String getCourseHandicapForAlternateOrScrambleCompetition(Constants.TeamConfig teamConfig) {
        String alternatedScrambleCourseHandicap = "";

        if (teamConfig != null && leaderboardInfo != null && leaderboardInfo.getLeaderboardSetup()!= null) {
            switch (teamConfig) {
                case TEAM_A: {
                }
                case TEAM_B: {
                }
                case TEAM: {
                    alternatedScrambleCourseHandicap = getOfficialCourseHandicapForAlternateOrScrambleCompetition(teamConfig);
                    break;
                }
                default:
                    break;
            }
        }

        return alternatedScrambleCourseHandicap;
    }

    /**
     * Works out the player's course handicap as whole-number text; the player must exist and have
     * a teebox. A stored course handicap is parsed as a float and printed with %.0f, so "12.6"
     * gives "13". Otherwise the 18-hole handicap index is combined with slope, rating and par in
     * calculateHandicap. Nothing is computed when the course has no selected teebox or the index
     * is missing, leaving an empty string. A guest's computed value is stored on the player, so
     * later calls take the stored path.
     */
    private String getOfficialCourseHandicapForPlayer(String userID) {
        String officialHandicap = "";

        Player player = getPlayerForUserID(userID);
        Teebox selected_teebox = player != null ? player.getTeebox() : null;

        Teebox currentTeeBox = selected_teebox;

        if (player != null && currentTeeBox != null) {
            if(player.getCourseHandicap() != null && !player.getCourseHandicap().isEmpty()) {
                officialHandicap = String.format(Locale.getDefault(), "%.0f", Float.valueOf(player.getCourseHandicap()));

            } else {
                String handicap = null;

                // Nine-hole rounds take half the 18-hole index, so "20" becomes "10.0".
                if (round.getZenraVia().getRoundType() == Constants.RoundType._18HOLES) {
                    handicap = player.getBasicInfo().getHandicap("18");
                } else {
                    if (!player.getBasicInfo().getHandicap("18").isEmpty()) { // If there is no handicap for 9 hole round. We divide 18 hole handicap by 2 so can calculate the Course Handicap in code.
                        handicap = String.valueOf(Float.parseFloat(player.getBasicInfo().getHandicap("18")) / 2f);
                    }
                }

                float rating = currentTeeBox.getRating();

                // The rating is fitted to the round length: an 18-hole teebox in a shorter round
                // has its rating halved, and a 9-hole teebox in an 18-hole round has it doubled.
                if (round.getCourseInfo().getSelectedTeebox() != null) {
                    if ((round.getCourseInfo().getSelectedTeebox().getHoles()) == 18) {
                        if (round.getZenraVia().getRoundType() != Constants.RoundType._18HOLES) {
                            rating = currentTeeBox.getRating() / 2f;
                        }
                    } else if ((round.getCourseInfo().getSelectedTeebox().getHoles()) == 9) {
                        if ((round.getZenraVia().getRoundType() == Constants.RoundType._18HOLES)) {
                            rating = currentTeeBox.getRating() * 2f;
                        }
                    }

                    if (handicap != null && (!handicap.equals("null") && !handicap.isEmpty() && !handicap.equals(" "))) {
                        // The gender text is upper-cased into Constants.Gender, so "men" and
                        // "ladies" map to MEN and LADIES and any other value throws
                        // IllegalArgumentException.
                        float parForEighteenHoles = getTotalParForGender(Constants.Gender.valueOf(player.getBasicInfo().getUserInfo().getGender().toUpperCase()), Constants.RoundType._18HOLES);
                        float parForRoundType = getTotalParForGender(Constants.Gender.valueOf(player.getBasicInfo().getUserInfo().getGender().toUpperCase()), round.getZenraVia().getRoundType());

                        // For nine-hole rounds the rating is replaced once more: by the teebox's
                        // front or back rating when non-zero, else by the full rating scaled by
                        // par, for example 72.0 * 36 / 72 = 36.0.
                        if (round.getZenraVia().getRoundType() != Constants.RoundType._18HOLES) {
                            if ((round.getZenraVia().getRoundType() == Constants.RoundType.FRONT9)) {
                                rating = currentTeeBox.getRatingFront() != 0 ? currentTeeBox.getRatingFront() : (currentTeeBox.getRating() * parForRoundType) / parForEighteenHoles;
                            } else {
                                rating = currentTeeBox.getRatingBack() != 0 ? currentTeeBox.getRatingBack() : (currentTeeBox.getRating() * parForRoundType) / parForEighteenHoles;
                            }
                        }

                        // Example for an 18-hole round: index 10.0, slope 130, rating 72.0 and par
                        // 72 give 72 - 72 + 130 / 113 * 10, about 11.5, printed as "12".
                        float courseHandicap = calculateHandicap(Float.parseFloat(handicap), currentTeeBox.getSlope(), rating, parForRoundType);

                        officialHandicap = String.format(Locale.getDefault(), "%.0f", courseHandicap);

                        if (player.getBasicInfo().isGuest) {
                            player.setCourseHandicap(officialHandicap);
                        }
                    }
                }
            }
        }

        return officialHandicap;
    }

    /**
     * Reads the course handicaps of up to four players, strips the "N" suffix, parses them and
     * combines them by competition format. ALTERNATE averages players 1 and 2 for TEAM_A, players
     * 3 and 4 for TEAM_B, or all players read for TEAM. SCRAMBLE sorts the values ascending and
     * weights them with the lowest first. Any other format, or a missing leaderboard or setup,
     * gives an empty string.
     */
    private String getOfficialCourseHandicapForAlternateOrScrambleCompetition(Constants.TeamConfig teamConfig) {
        String alternatedHandicap = "";

        if (players != null) {
            double playerAHandicap = 0.0, playerBHandicap = 0.0, playerCHandicap = 0.0, playerDHandicap = 0.0;
            // Only the first four players are read. Players missing beyond the list size keep a
            // handicap of 0.0, which still enters the pair averages and weights below.
            for (int i=0;i < 4 && i < players.size() ; i++) {
                Player currentPlayer = players.get(i);
                String userID = i_2.e(currentPlayer);

                switch (i) {
                    case 0: {
                        // An empty string after removing "N" means no handicap could be computed,
                        // and the player keeps 0.0; getCourseHandicapForPlayer is called a second
                        // time for the parse.
                        if (!(getCourseHandicapForPlayer(userID).replace("N", "").isEmpty())) {
                            playerAHandicap = Double.parseDouble(getCourseHandicapForPlayer(userID).replace("N", ""));
                        }
                    }
                    break;
                    case 1: {
                        if (!(getCourseHandicapForPlayer(userID).replace("N", "").isEmpty())) {
                            playerBHandicap =  Double.parseDouble(getCourseHandicapForPlayer(userID).replace("N", ""));
                        }
                    }
                    break;
                    case 2: {
                        if (!(getCourseHandicapForPlayer(userID).replace("N", "").isEmpty())) {
                            playerCHandicap =  Double.parseDouble(getCourseHandicapForPlayer(userID).replace("N", ""));
                        }
                    }
                    break;
                    case 3: {
                        if (!(getCourseHandicapForPlayer(userID).replace("N", "").isEmpty())) {
                            playerDHandicap = Double.parseDouble(getCourseHandicapForPlayer(userID).replace("N", ""));
                        }
                    }
                    break;
                    default:
                }
            }

            if (getLeaderboardInfo() != null && getLeaderboardInfo().getLeaderboardSetup() != null) {
                if (getCompetitionFormat() == Constants.CompetitionFormat.ALTERNATE) {
                    switch (teamConfig) {
                        case TEAM_A: {
                            // The pair average is printed with %.0f, so 10 and 15 give 12.5, which
                            // rounds half up to "13".
                            alternatedHandicap = String.format(Locale.getDefault(), "%.0f",  (playerAHandicap + playerBHandicap) / 2.0);
                            break;
                        }
                        case TEAM_B: {
                            alternatedHandicap = String.format(Locale.getDefault(), "%.0f", (playerCHandicap + playerDHandicap) / 2.0);
                            break;
                        }
                        case TEAM: {
                            // Divides by the number of players read, between 1 and 4: three
                            // players with 10, 12 and 14 give 36 / 3 = 12, shown as "12".
                            alternatedHandicap = String.format(Locale.getDefault(), "%.0f",  (playerAHandicap + playerBHandicap + playerCHandicap + playerDHandicap) / Math.max(1, Math.min(4, players.size())));
                            break;
                        }
                        default: {
                            break;
                        }
                    }

                } else if (getCompetitionFormat() == Constants.CompetitionFormat.SCRAMBLE) {
                    // Uses the full list size, not the four read, so a team of 1 or of 5 or more
                    // players matches no case below and shows "0".
                    int numPlayersOnTeam = players.size();
                    double officialHandicap = 0.0;
                    ArrayList<Double> orderedHandicapList = new ArrayList<>();

                    switch (teamConfig) {
                        case TEAM_A: {
                            orderedHandicapList.add(playerAHandicap);
                            orderedHandicapList.add(playerBHandicap);

                            Collections.sort(orderedHandicapList);

                            // The lower handicap gets 0.35 and the higher 0.15: 12 and 20 give 4.2
                            // + 3.0 = 7.2, shown as "7".
                            officialHandicap = (orderedHandicapList.get(0) * 0.35) + (orderedHandicapList.get(1) * 0.15);

                            alternatedHandicap = String.format(Locale.getDefault(), "%.0f", officialHandicap);
                            break;
                        }

                        case TEAM_B: {
                            orderedHandicapList.add(playerCHandicap);
                            orderedHandicapList.add(playerDHandicap);

                            Collections.sort(orderedHandicapList);
                            officialHandicap = (orderedHandicapList.get(0) * 0.35) + (orderedHandicapList.get(1) * 0.15);
                            alternatedHandicap = String.format(Locale.getDefault(), "%.0f",  officialHandicap);
                            break;
                        }

                        case TEAM: {

                            switch (numPlayersOnTeam) {
                                case 2: {
                                    orderedHandicapList.add(playerAHandicap);
                                    orderedHandicapList.add(playerBHandicap);

                                    Collections.sort(orderedHandicapList);
                                    officialHandicap = (orderedHandicapList.get(0) * 0.35) + (orderedHandicapList.get(1) * 0.15);

                                    break;
                                }

                                case 3: {
                                    orderedHandicapList.add(playerAHandicap);
                                    orderedHandicapList.add(playerBHandicap);
                                    orderedHandicapList.add(playerCHandicap);

                                    Collections.sort(orderedHandicapList);
                                    // Three players sorted as 8, 12 and 16 give 2.0 + 1.8 + 1.6 =
                                    // 5.4, shown as "5".
                                    officialHandicap = (orderedHandicapList.get(0) * 0.25) + (orderedHandicapList.get(1) * 0.15)
                                            + (orderedHandicapList.get(2) * 0.1);

                                    break;
                                }

                                case 4: {
                                    orderedHandicapList.add(playerAHandicap);
                                    orderedHandicapList.add(playerBHandicap);
                                    orderedHandicapList.add(playerCHandicap);
                                    orderedHandicapList.add(playerDHandicap);

                                    Collections.sort(orderedHandicapList);
                                    // Four players sorted as 8, 12, 16 and 24 give 1.6 + 1.8 + 1.6
                                    // + 1.2 = 6.2, shown as "6".
                                    officialHandicap = (orderedHandicapList.get(0) * 0.2) + (orderedHandicapList.get(1) * 0.15)
                                            + (orderedHandicapList.get(2) * 0.1) + (orderedHandicapList.get(3) * 0.05);
                                    break;
                                }
                            }

                            alternatedHandicap = String.format(Locale.getDefault(), "%.0f", officialHandicap);
                        }

                        default: {
                            break;
                        }
                    }
                }
            }
        }

        return alternatedHandicap;
    }

    /**
     * Returns the first player whose basic-info user id equals the argument exactly, or null;
     * every player needs a non-null user id for the comparison.
     */
    private Player getPlayerForUserID(String playerID) {
        Player foundPlayer = null;
        if (players != null) {
            for (Player iterating : players) {
                if (iterating.getBasicInfo().getUserInfo().getUserId().equals(playerID)) {
                    foundPlayer = iterating;
                    break;
                }
            }
        }

        return foundPlayer;
    }

    /**
     * Sums the gender's par over the range, clamped to the list size; every hole's par must parse
     * as an integer, since each stored string goes straight to Integer.parseInt.
     */
    private int getTotalParForGender(Constants.Gender gender, Constants.RoundType roundType) {
        int startIndex = 0;
        int endIndex = 9;

        if (roundType == Constants.RoundType.BACK9) {
            startIndex = 9;
            endIndex = 18;
        } else if (roundType == Constants.RoundType.FRONT9) {
            startIndex = 0;
            endIndex = 9;
        } else {
            startIndex = 0;
            endIndex = 18;
        }

        int parTotal = 0;

        if (holeInfoList != null) {
            if (endIndex > holeInfoList.size()) {
                endIndex = holeInfoList.size();
            }

            for (int i = startIndex; i < endIndex; i++) {
                parTotal += Integer.parseInt(getPlayerParForHole(i, gender));
            }
        }
        return parTotal;
    }

    /**
     * Like getTotalParForGender, but the range comes from the round's own type and only holes
     * where this id has a score other than -1 add their par, so the total matches what
     * getTotalScoreForPlayer sums.
     */
    private int getTotalParForGenderAndPlayer(Constants.Gender gender, String playerID) {
        int startIndex = 0;
        int endIndex = 9;

        if (round.getZenraVia().getRoundType() == Constants.RoundType.BACK9) {
            startIndex = 9;
            endIndex = 18;
        } else if (round.getZenraVia().getRoundType() == Constants.RoundType.FRONT9) {
            startIndex = 0;
            endIndex = 9;
        } else {
            startIndex = 0;
            endIndex = 18;
        }

        int parTotal = 0;

        if (holeInfoList != null) {
            if (endIndex > holeInfoList.size()) {
                endIndex = holeInfoList.size();
            }

            for (int i = startIndex; i < endIndex; i++) {
                if (holeInfoList.get(i).getScoreForPlayer(playerID) != -1) {
                    int toAddToHoleHandicap =  getPlayerParForHole(i, gender) != null ? Integer.parseInt(getPlayerParForHole(i, gender)) : 0;
                    parTotal += toAddToHoleHandicap;
                }
            }
        }
        return parTotal;
    }

    // this method is not only returning a distance, it is returning a distance properly formatted
    // knowing that distance unit can be either yards or meters.
    public String getPlayer1DistanceForHole(Integer holeNumber) {
        // Distances come from the first player's default teebox, then from the course's selected
        // teebox when that gives none.
        Teebox selected_teebox = players != null && players.size() > 0 ? getDefaultTeebox() : null;
        double holeDistances[] = selected_teebox != null ? selected_teebox.getHolesDistanceToGreen() : null;

        if (holeDistances == null || holeDistances.length == 0) {

            if(round.getCourseInfo().getSelectedTeebox() != null){
                holeDistances = round.getCourseInfo().getSelectedTeebox().getHolesDistanceToGreen();
            }
        }

        String distanceOfHoleAsString = "";
        // holeNumber is a 0-based index, and out of range gives an empty string; the distance is
        // truncated to an int before any conversion.
        if (holeDistances != null && holeNumber >= 0 && holeNumber < holeDistances.length) {
            distanceOfHoleAsString = String.valueOf((int)holeDistances[holeNumber]);
        }

        if (round != null && round.getZenraVia() != null &&
                round.getZenraVia().getDistanceUnit() == Constants.DistanceUnit.METERS &&
                !distanceOfHoleAsString.isEmpty()) {
            // Meter rounds multiply the yard value by 0.9144, so 400 becomes 365.76 and is shown
            // as "366".
            double newDistance = Double.parseDouble(distanceOfHoleAsString) * 0.9144;
            distanceOfHoleAsString = String.format(Locale.getDefault(), "%.0f", newDistance);
        }

        return distanceOfHoleAsString;
    }

    public boolean isZenraViaCompleted() {
        return zenraViaIsCompleted;
    }

    public boolean isRoundUploaded() {
        return roundUploaded;
    }

    public void setRoundUploaded(boolean roundUploaded) {
        this.roundUploaded = roundUploaded;
    }

    // gives the other players and score entries without a user id the placeholder id "playerN"
    public void fillUserId() {
        Timber.i("fillUserId");
        if (players == null || holeInfoList == null || (players.isEmpty()) || (holeInfoList.isEmpty())) {
            Timber.w("fillUserId data not sufficient. Maybe something unexpected happened.");
            return;
        }
        // Index 0, the owner, keeps its id; the player at index i becomes "player" followed by i +
        // 1, so index 1 is "player2".
        for (int i = 1; i < players.size(); i++) {
            players.get(i).rebindUserId("player" + (i + 1), false);
        }
        for (int i = 0; i < holeInfoList.size(); i++) {
            List<ScoreInfo> scoreInfoInHole = holeInfoList.get(i).getHoleScores();
            if (scoreInfoInHole == null) {
                Timber.w("fillUserId scoreInfoInHole(%d) not sufficient. skip for this hole.", i);
                continue;
            }
            // Entries with an empty id at position j from 1 on get "player" plus j + 1, which
            // lines up with the player renaming only when entries sit in player order; position 0
            // is never touched.
            for (int j = 1; j < scoreInfoInHole.size(); j++) {
                if (TextUtils.isEmpty(scoreInfoInHole.get(j).getUserID())) {
                    scoreInfoInHole.get(j).setUserID("player" + (j + 1));
                }
            }
        }
        Timber.d("fillUserId complete.\nlatest players:%s\nlatest holeInfoList:%s", players, holeInfoList);
    }

    /**
     * Swaps the score lists of the front and back nine: hole index 0 takes the list from index 9
     * and index 9 the one from 0, while the other hole data stays in place. It does nothing unless
     * there are exactly 18 holes.
     */
    public void switchPlayersScore() {
        if (holeInfoList == null || holeInfoList.isEmpty()) {
            return;
        }
        Timber.d("switchPlayersScore");
        int HOLE_NUMBER_MAX = holeInfoList.size();
        if (HOLE_NUMBER_MAX != 18) {
            Timber.i("ONLY 18 hole supported!");
            return;
        }
        Timber.tag("[e]").d("GolfRound switchPlayersScore");
        // The lists are copied into this snapshot first because the loop overwrites holes it reads
        // from later; without it the second half would receive its own lists back.
        List<List<ScoreInfo>> scores = new ArrayList<>(HOLE_NUMBER_MAX);
        for (HoleInfo eachHole : holeInfoList) {
            scores.add(eachHole.getHoleScores());
        }
        for (int i = 0; i < HOLE_NUMBER_MAX; i++) {
            int indexOffset = (i < HOLE_NUMBER_MAX / 2) ? (HOLE_NUMBER_MAX / 2) : (-(HOLE_NUMBER_MAX / 2));
            holeInfoList.get(i).setHoleScores(scores.get(i + indexOffset));
        }
    }

    /**
     * Adds a new entry holding only this id to every hole that has none for it, creating the
     * hole's list when null, so calling it again adds nothing.
     */
    public void initializeScoresForPlayer(String playerId) {
        Timber.tag("[e]").d("GolfRound initScoresForPlayer");
        for (int i = 0; i < holeInfoList.size(); i++) {
            ScoreInfo scoreInfo = holeInfoList.get(i).getScoreInfoForPlayer(playerId);
            if (scoreInfo == null) {
                scoreInfo = new ScoreInfo();
                scoreInfo.setUserID(playerId);
                if (holeInfoList.get(i).getHoleScores() == null) {
                    holeInfoList.get(i).setHoleScores(new ArrayList<>());
                }
                holeInfoList.get(i).getHoleScores().add(scoreInfo);
            }
        }
    }

    /**
     * Returns the TeeAccuracy name of the last entry on the 0-based hole whose id matches the
     * i_2.e value ignoring case, or an empty string; callers compare the result with "3", "HIT"
     * and "NULL".
     */
    public String getTeeAccuracyForPlayerInHole(Integer playerNumber, Integer holeNumber) {

        String teeBlock = "";
        String userID = null;
        if ((players != null) && (playerNumber < players.size())) {
            userID = i_2.e(players.get(playerNumber));
        }

        if (holeInfoList != null) {
            for (int i = 0; i < holeInfoList.get(holeNumber).getHoleScores().size(); i++) {
                if (holeInfoList.get(holeNumber).getHoleScores().get(i).getUserID().equalsIgnoreCase(userID)) {
                    teeBlock = holeInfoList.get(holeNumber).getHoleScores().get(i).getTeeAccuracyEnum().name();
                }
            }
        }

        return teeBlock;
    }

    /**
     * The hole's list must be longer than playerNumber, or -1 is returned. With a non-empty id the
     * score is looked up by id; otherwise the entry at the player's position is used.
     */
    public int getScoreForPlayerInHole(Integer playerNumber, Integer holeNumber) {
        int score = -1;
        String userID = null;
        if ((players != null) && (playerNumber < players.size())) {
            userID = i_2.e(players.get(playerNumber));
        }

        if (holeInfoList != null && holeInfoList.get(holeNumber).getHoleScores().size() > playerNumber) {
            if (userID != null && !userID.equals("")) {
                score = holeInfoList.get(holeNumber).getScoreForPlayer(userID);
            } else {
                score = holeInfoList.get(holeNumber).getHoleScores().get(playerNumber).getScore();
            }
        }

        return score;
    }

    /**
     * Returns the putts of the last entry whose id matches ignoring case, or -1; with an
     * out-of-range index the id is null and nothing matches.
     */
    public int getPuttsForPlayerInHole(Integer playerNumber, Integer holeNumber) {
        int putts = -1;
        String userID = null;
        if ((players != null) && (playerNumber < players.size())) {
            userID = i_2.e(players.get(playerNumber));
        }

        if (holeInfoList != null) {
            List<ScoreInfo> scoreInfoList = holeInfoList.get(holeNumber).getHoleScores();
            for (int i = 0; i < scoreInfoList.size(); i++) {
                ScoreInfo scoreInfo = scoreInfoList.get(i);
                if (scoreInfo.getUserID().equalsIgnoreCase(userID)) {
                    putts = scoreInfo.getPutts();
                }
            }
        }

        return putts;
    }

    /**
     * True only when round, course info and hole list exist, the 0-based index is in range and
     * that hole has locations.
     */
    public boolean isHoleValidForMarkerLocation(int holeIndex) {
        return (getRound() != null) &&
                (getRound().getCourseInfo() != null) &&
                (getHoleInfoList() != null) &&
                (holeIndex >= 0 && holeIndex < getHoleInfoList().size()) &&
                (getHoleInfoList().get(holeIndex).getLocations() != null);
    }

    /**
     * LADIES reads the ladies' par and any other gender, null included, the men's; an out-of-range
     * index or null list gives an empty string.
     */
    public String getPlayerParForHole(int holeIndex, Constants.Gender gender) {
        HoleInfo hole = ((holeInfoList != null) && (holeIndex >= 0) && (holeIndex < holeInfoList.size())) ? holeInfoList.get(holeIndex) : null;
        return (hole != null) ? ((gender == Constants.Gender.LADIES) ? hole.getPar().getLadiesValue() : hole.getPar().getMenValue()) : "";
    }

    /**
     * Finds the first missing input on a hole given as a 1-based number: OWNER_SCORE or
     * OWNER_PUTTS with 0 for the owner at index 0, OTHER_PLAYER_SCORE with the player's index, or
     * NO_ITEM with -1. Entries are checked in score-list order and players matched by basic-info
     * user id. For example an owner with score 5, putts -1 and putts on gives (OWNER_PUTTS, 0).
     */
    public Pair<ScorecardAdapter.RowType, Integer> checkPreviousScoreOrPuttsInput(int holeNumberOneIndex) {

        Constants.RoundType roundType = round.getZenraVia().getRoundType();
        boolean hasPutt = round.getZenraVia().isPuttEnable();

        int head = 0;
        int tail = 18;

        if (roundType == Constants.RoundType.BACK9) {
            head = 9;
        } else if (roundType == Constants.RoundType.FRONT9) {
            tail = 9;
        }

        // The range check is inclusive at both ends, so BACK9 accepts 9 to 18 and the others 0 to
        // 9 or 0 to 18; a value of 0 passes the check and reads index -1, so callers must pass at
        // least 1.
        if (head <= holeNumberOneIndex && holeNumberOneIndex <= tail) {
            List<ScoreInfo> scoreInfoList = holeInfoList.get(holeNumberOneIndex - 1).getHoleScores();
            if (scoreInfoList != null) {

                for (int i = 0; i < scoreInfoList.size(); i++) {
                    ScoreInfo scoreInfo = scoreInfoList.get(i);
                    if (scoreInfo != null) {
                        for (int j = 0; j < players.size(); j++) {
                            Player curPlayer = players.get(j);
                            String cid = curPlayer.getBasicInfo().userInfo.userId;
                            if (cid.equals(scoreInfo.getUserID())) {
                                if (j == 0 && (scoreInfo.getScore() == -1)) {
                                    return new Pair<>(ScorecardAdapter.RowType.OWNER_SCORE, 0);
                                } else if (j == 0 && hasPutt && (scoreInfo.getPutts() == -1)) {
                                    return new Pair<>(ScorecardAdapter.RowType.OWNER_PUTTS, 0);
                                } else if (j != 0 && scoreInfo.getScore() == -1) {
                                    return new Pair<>(ScorecardAdapter.RowType.OTHER_PLAYER_SCORE, j);
                                }
                            }
                        }
                    }
                }
            }
        }
        return new Pair<>(ScorecardAdapter.RowType.NO_ITEM, -1);
    }

    public String getCreaterId() {
        return createrId;
    }

    public void setCreaterId(String createrId) {
        this.createrId = createrId;
    }

    /**
     * Stores each player's score id and stats under keys built from the index, such as
     * "player01_scoreId" for index 0 and "player11_scoreId" for index 1.
     */
    public void saveState(Bundle bundle) {
        for (int i = 0; i < players.size(); i++) {
            bundle.putString("player" + i + "1_scoreId", players.get(i).getScoreID());
            bundle.putParcelable("player" + i + "1_stats_summary", players.get(i).getPlayerStats());
        }
    }

    /**
     * Must run with the same players in the same order as saveState; a missing score id becomes an
     * empty string and missing stats become null.
     */
    public void restoreState(Bundle bundle) {
        for (int i = 0; i < players.size(); i++) {
            players.get(i).setScoreID(bundle.getString("player" + i + "1_scoreId", ""));
            players.get(i).setPlayerStats(bundle.getParcelable("player" + i + "1_stats_summary"));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly. The mode is stored as its
     * ordinal, -1 for null, so reordering GolfRoundMode constants changes how stored values read
     * back; booleans go as single bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(round, flags);
        dest.writeTypedList(players);
        dest.writeTypedList(holeInfoList);
        dest.writeParcelable(leaderboardInfo, flags);
        dest.writeLong(roundIdOnDB);
        dest.writeString(createrId);
        dest.writeByte(submitted ? (byte) 1 : (byte) 0);
        dest.writeInt(this.golfRoundMode == null ? -1 : this.golfRoundMode.ordinal());
        dest.writeList(this.recentRoundChanges);
        dest.writeByte(isThereARecentRoundChange ? (byte) 1 : (byte) 0);
        dest.writeByte(zenraViaIsCompleted ? (byte) 1 : (byte) 0);
        dest.writeByte(roundUploaded ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; fields not in the parcel keep Java
     * defaults because resetInfo is not called here.
     */
    public GolfRound(Parcel in) {
        round = in.readParcelable(Round.class.getClassLoader());
        players = in.createTypedArrayList(Player.CREATOR);
        holeInfoList = in.createTypedArrayList(HoleInfo.CREATOR);
        leaderboardInfo = in.readParcelable(Leaderboard.class.getClassLoader());
        roundIdOnDB = in.readLong();
        createrId = in.readString();
        submitted = in.readByte() != 0;
        int tmpGolfRoundMode = in.readInt();
        this.golfRoundMode = tmpGolfRoundMode == -1 ? null : Constants.GolfRoundMode.values()[tmpGolfRoundMode];
        this.recentRoundChanges = new ArrayList<Integer>();
        in.readList(this.recentRoundChanges, Integer.class.getClassLoader());
        isThereARecentRoundChange = in.readByte() != 0;
        zenraViaIsCompleted = in.readByte() != 0;
        roundUploaded= in.readByte() != 0;
    }

    public static final Parcelable.Creator<GolfRound> CREATOR = new Parcelable.Creator<GolfRound>() {
        @Override
        public GolfRound createFromParcel(Parcel source) {
            return new GolfRound(source);
        }

        @Override
        public GolfRound[] newArray(int size) {
            return new GolfRound[size];
        }
    };

    /**
     * Takes the first player's teebox and swaps in the course's regular teebox when its id is
     * empty; null when the player has no teebox or there are no players. A null teebox id throws.
     */
    public Teebox getDefaultTeebox() {
        Teebox teebox = null;
        if (!getPlayers().isEmpty()) {
            Player p1 = getPlayers().get(0);
            teebox = p1.getTeebox();
            if (teebox != null && teebox.getTeeboxID().equals("")) {
                teebox = getRound().getCourseInfo().getRegularTeebox();
            }
        }
        return teebox;
    }

    /**
     * rating - par + slope / 113 * index; with slope 113 the index is added as is, so rating 36,
     * par 36 and index 10 give 10.
     */
    private static float calculateHandicap(float hIndex, float slope, float rating, float par) {
        return (rating - par + (slope / 113f) * hIndex);
    }

    /**
     * Clears the initial order on ZenraVia and the orders on each hole; requires round and its
     * ZenraVia.
     */
    public void resetOrders() {
        round.getZenraVia().setInitialOrder(null);
        if (holeInfoList != null && !holeInfoList.isEmpty()) {
            for (HoleInfo holeInfo : holeInfoList) {
                holeInfo.setOrders(null);
            }
        }
    }

    // upload scores that have not been uploaded yet
    public void uploadScoresThatHaveNOTBeenUploadedYet(Context context) {
        // Passes consumers that ignore both outcomes.
        uploadScoresThatHaveNOTBeenUploadedYet(context,
                response -> {
                },
                errorBody -> {
                });
    }

    /**
     * Does nothing without a hole list or outside LEADERBOARD mode with leaderboard info. The
     * payload lists only unsent scores, and no request is made when it has no participants; a
     * payload missing that key throws JSONException, which is caught and also sends nothing.
     */
    public void uploadScoresThatHaveNOTBeenUploadedYet(Context context,
                                                       ResultConsumer<BasicResponse> success,
                                                       ResultConsumer<ResponseBody> error) {
        if (holeInfoList == null) {
            return;
        }

        // skip all this if not in Leaderboard game.
        if ((golfRoundMode != Constants.GolfRoundMode.LEADERBOARD) || (leaderboardInfo == null)) {
            return;
        }

        JSONObject jPayload = getScoreHaveNotBeenUploadedYetDataJSON();

        try{
            JSONArray participants = jPayload.getJSONArray("participants");
            if(participants.length() > 0) {
                requestUpdateHoleScore(context, jPayload, success, error);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the body for the hole score update: optional set_front_id and set_back_id from the
     * facility's chosen tee sets, and one participant per player with at least one hole whose
     * score is not -1 and not yet marked uploaded. Each participant carries participant_id, tee
     * and holes, where hole numbers are list positions plus one. Any exception stops building and
     * returns what was put so far, possibly without "participants".
     */
    private JSONObject getScoreHaveNotBeenUploadedYetDataJSON() {
        JSONObject jPayload = new JSONObject();
        JSONArray jParticipants = new JSONArray();
        try {
            if(round.getZenraVia().getFacilityInfo().getFront9Selected() != null) {
                jPayload.put("set_front_id", round.getZenraVia().getFacilityInfo().getFront9Selected().getTeeSetId());
            }
            if(round.getZenraVia().getFacilityInfo().getBack9Selected() != null) {
                jPayload.put("set_back_id", round.getZenraVia().getFacilityInfo().getBack9Selected().getTeeSetId());
            }

            for(int i = 0; i < players.size(); i++) {
                JSONObject jGolfer = new JSONObject();
                Player currentPlayer = players.get(i);
                Teebox teebox = players.get(i).getTeebox();
                ArrayList<ScoreInfo> scoreList = getScoresArrayOfThisPlayer(currentPlayer.getBasicInfo().getUserInfo().getUserId());
                if(scoreList!=null) {
                    String participantID = currentPlayer.getParticipantID();

                    // The tee number comes from the player's teebox when it has one, otherwise
                    // from the course's selected teebox, otherwise from its regular teebox.
                    String teeNumber = "";
                    if (teebox != null && !teebox.getTeeNumber().isEmpty()) {
                        teeNumber = teebox.getTeeNumber();
                    } else {
                        teeNumber = round.getCourseInfo().getSelectedTeebox() != null ? round.getCourseInfo().getSelectedTeebox().getTeeNumber()
                                : getRound().getCourseInfo().getRegularTeebox().getTeeNumber();
                    }

                    jGolfer.put("participant_id", participantID);
                    jGolfer.put("tee", teeNumber);
                    JSONArray jScores = new JSONArray();
                    boolean isMapped = false;
                    for (int j = 0; j < scoreList.size(); j++) {
                        JSONObject jObject = new JSONObject();
                        ScoreInfo scoreInfo = scoreList.get(j);
                        if ((scoreInfo != null) && (scoreInfo.getScore() != -1)) {
                            if (!scoreInfo.isScoreUploadedToServer()) {
                                jObject.put("hole", j+1);
                                jObject.put("score", ((scoreInfo.getScore() != -1) ? scoreInfo.getScore() : ""));

                                // Only the player at index 0 sends putts (empty text for -1),
                                // penalties and fairway, each when its switch is on; other players
                                // send hole and score only.
                                if (i == 0) {
                                    if (round.getZenraVia().isPuttEnable()) {
                                        jObject.put("putts", ((scoreInfo.getPutts() != -1) ? scoreInfo.getPutts() : ""));
                                    }

                                    if (round.getZenraVia().isPenaltyEnable()) {
                                        jObject.put("penalties", scoreInfo.getPenalties());
                                    }
                                    if (round.getZenraVia().isTeeAccuracyEnable()) {
                                        jObject.put("fairway", scoreInfo.getTeeAccuracyEnum().ordinal());
                                    }
                                }

                                jScores.put(jObject);
                                isMapped = true;
                            }
                        }
                    }

                    jGolfer.put("holes", jScores);
                    // Players with nothing new to send are left out, so an empty participants
                    // array means no request.
                    if(isMapped) {
                        jParticipants.put(jGolfer);
                    }
                }
            }

            jPayload.put("participants", jParticipants);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jPayload;
    }

    /**
     * Sends the payload, pretty-printed with an indent of 4, to the update call for the
     * leaderboard's id; nothing is sent when no API interface is available or the id is empty. The
     * hole list is parsed from the payload before the call so the callback knows which entries to
     * mark.
     */
    private void requestUpdateHoleScore(Context context,
                                        JSONObject jPayload,
                                        ResultConsumer<BasicResponse> success,
                                        ResultConsumer<ResponseBody> error) {
        RestFulInterface restFulApi = ApiClientProvider.getRestFulInterface(context);
        // - extract participant ids and holes from payload for update
        ArrayList<UploadedHoleScoreData> holesToBeUploaded = getHolesToBeUploaded(jPayload);

        if (restFulApi != null && leaderboardInfo != null && !leaderboardInfo.getLeaderboardID().isEmpty()) {

            try {
                RetryingCallback<BasicResponse> req = new RetryingCallback<BasicResponse>(context) {
                    // Handles both successful and unsuccessful responses it receives. A 2xx
                    // response whose body has a true status marks the sent holes uploaded and,
                    // when the context is a BaseActivity, launches MarkScoresUploadedCoroutine on
                    // the main immediate dispatcher. success receives every 2xx body, even a null
                    // one or one with a false status; other codes pass the error body to error.
                    // Exceptions here are printed and swallowed.
                    @Override
                    public void onErrorResponse(Response<BasicResponse> response) {
                        try {
                            if (response.isSuccessful()) {
                                BasicResponse res = response.body();
                                if ((res != null) && res.isStatus()) {
                                    readResponseUpdateHoleScore(holesToBeUploaded);

                                    if (context instanceof BaseActivity) {
                                        BaseActivity activity = (BaseActivity) context;
                                        CoroutineLauncher.launch(CoroutineLauncher.scopeOf(Dispatchers.getMain().getImmediate()), null,
                                                new MarkScoresUploadedCoroutine(activity, null), 3);
                                    }
                                }
                                success.accept(res);
                            }
                            else {
                                ResponseBody errorBody = response.errorBody();
                                error.accept(errorBody);
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // A transport failure reaches neither consumer and the scores stay unmarked,
                    // so a later upload call sends them again.
                    @Override
                    public void onFailure(Call<BasicResponse> call, Throwable t) {
                    }
                };

                Call<BasicResponse> call = restFulApi.updateHoleScore(leaderboardInfo.getLeaderboardID(), jPayload.toString(4));
                call.enqueue(req);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For each participant record, finds the players with that participant id and marks their
     * entries for the listed hole numbers as uploaded. Entries are looked up by HoleInfo hole
     * number, which equals list position plus one in the layout resetInfo builds, matching the
     * numbers the payload used. Numbers with no entry are skipped.
     */
    private void readResponseUpdateHoleScore(ArrayList<UploadedHoleScoreData> holesToBeUploaded) {
        if(holesToBeUploaded != null) {
            for (int i = 0; i < holesToBeUploaded.size(); i++) {
                UploadedHoleScoreData uploadedHoleScoreData = holesToBeUploaded.get(i);
                for (int j = 0; j < players.size(); j++) {
                    Player p = players.get(j);
                    String userID = i_2.e(p);
                    SparseArray<ScoreInfo> scoreList = getScoresAndHolesArrayOfThisPlayer(userID);

                    String tempParticipantID = p.getParticipantID();
                    if (tempParticipantID.equals(uploadedHoleScoreData.getParticipantId())) {
                        ArrayList<Integer> holes = uploadedHoleScoreData.getHolesUploaded();
                        for (int holeNumber : holes) {
                            if (holeNumber >= 0) {
                                if (scoreList.size() > 0 && scoreList.get(holeNumber) != null) {
                                    scoreList.get(holeNumber).setScoreUploadedToServer(true);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Keys each entry the player has by its HoleInfo hole number, not its list position; holes
     * without an entry are absent, and get returns null for them.
     */
    private SparseArray<ScoreInfo> getScoresAndHolesArrayOfThisPlayer(String userId) {
        SparseArray<ScoreInfo> scoreList = new SparseArray<>();

        for (int i = 0; i < holeInfoList.size(); i++) {
            if (holeInfoList.get(i).getScoreInfoForPlayer(userId) != null) {
                HoleInfo holeInfo = holeInfoList.get(i);
                scoreList.put(holeInfo.getHoleNumber(), holeInfo.getScoreInfoForPlayer(userId));
            }
        }

        return scoreList;
    }

}
