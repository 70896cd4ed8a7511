/*
 * Converts a GolfRound (or the shared instance when none is passed) into a RoundBundle, combining
 * it with the shared user info, app preferences and club cache. The single static method works in
 * stages: it resolves a round id, builds a Course from the selected tee sets and teebox distances,
 * then PlaySettings with clubs and participants, then a RoundConfig, then per-player hole scores
 * keyed by user id. Each stage runs only when the earlier stage produced its object, so the
 * bundle's config and scores can be null. A RoundSession with the player profile is always
 * assembled, and the whole result is null when that profile has no user id.
 */
package app.apiflow;

import android.content.Context;

import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import app.api.ClubCache;
import app.golf.Course;
import app.golf.Facility;
import app.location.AppPreferences;
import app.model.profile.PlayerProfile;
import app.play.PlayClub;
import app.play.PlaySettings;
import scorecard2.HoleScoreInfo;
import golf.round.RoundConfig;
import golf.round.SessionStatus;
import golf.round.SessionType;
import app.scorecard.TeeSetInfo;
import app.model.session.RoundSession;
import scorecard2.HoleScore;
import scorecard2.RoundScores;
import scorecard2.TeeShotAccuracy;
import scorecard2.TeeShotResult;
import bundle.RoundBundle;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.ScoreInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard.LeaderboardSetup;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CourseInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Green;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Round;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.ZenraVia;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.TeeSet;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Teebox;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.club.ClubsResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.club.MyClubResponse;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import kotlin.NoWhenBranchMatchedException;

/**
 * Builds a RoundBundle from the given GolfRound, or from the shared GolfRound when none is given.
 *
 * If a valid bundle cannot be produced then return null.
 */
public final class RoundDataBuilder {

    /**
     * Reads the round, facility, course and hole lists and never builds a RoundConfig or
     * RoundScores unless every gate holds: a usable round id, non-empty hole info, a course with
     * teeboxes and front-nine tees, at least one player, a selected green and a creator id. When
     * any gate fails, the bundle still carries the session, with a null config and null scores.
     */
    public static RoundBundle buildRoundData(Context context,
                                             GolfRound round) {
        // A null argument falls back to the shared GolfRound, so callers can pass null to bundle
        // the current round.
        if (round == null) {
            round = GolfRound.sharedInstance();
        }

        AppPreferences appPreferences = AppPreferences.getInstance(context);
        RakUserInfo userInfoSingleton = RakUserInfo.sharedInstance();
        ClubCache clubCache = ClubCache.Holder.INSTANCE;

        UserInfo user = userInfoSingleton.userInfo;
        Round data = round.getRound();
        ZenraVia setup = data.getZenraVia();
        CourseInfo course = data.getCourseInfo();
        FacilityInfo facility = setup.getFacilityInfo();

        boolean isLeaderboardMode = (round.getGolfRoundMode() == Constants.GolfRoundMode.LEADERBOARD);
        // Reverse play swaps which tee card counts as the first nine here, and it is also passed
        // to PlaySettings and the hole-label lookup.
        boolean isReverseHole = facility.isReverseHoles();

        // Leaderboard rounds use the leaderboard's id, and others use the database round id as
        // text. For example, a database id of 0 becomes "0", which the next check treats as no id.
        String leaderboardID =
                isLeaderboardMode ?
                        round.getLeaderboardInfo().getLeaderboardID() :
                        String.valueOf(round.getRoundIdOnDB());

        boolean leaderboardExists = leaderboardID != null && !leaderboardID.isEmpty() && !leaderboardID.equals("0");
        // Null, empty and "0" all become null, and leaderboardExists then blocks the config and
        // score stages.
        leaderboardID = leaderboardExists ? leaderboardID : null;

        List<HoleInfo> holeInfoList = round.getHoleInfoList();

        PlayerProfile playerProfile = ScorecardUtils.buildPlayerInfo(user,appPreferences);

        TeeSet firstNineTees = facility.getFront9Selected();
        TeeSet secondNineTees = facility.getBack9Selected();

        // A round counts as 18 holes only when the back-nine selection has a tee set id, and the
        // two nines share tees only when both ids are present and equal.
        boolean is18Holes = ( (secondNineTees != null) && (secondNineTees.getTeeSetId() != null) );
        boolean isSameTees = false;

        if ( (firstNineTees != null) && (firstNineTees.getTeeSetId() != null) && is18Holes ) {
            isSameTees = firstNineTees.getTeeSetId().equals(secondNineTees.getTeeSetId());
        }

        Course courseLatest = null;

        if ( (course != null) && (firstNineTees != null) && (course.getTeeboxes() != null) ) {

            String courseIdLatest = course.getCourseID();
            String courseNameLatest = course.getCourseName();
            List<Teebox> teeboxList = course.getTeeboxes();
            boolean validHoles = false;
            if (holeInfoList != null && !holeInfoList.isEmpty()) {
                validHoles = true;
            }

            // The course is built only when hole info exists, because the tee cards are derived
            // from holeInfoList.
            if ((validHoles) && (course != null)) {
                String selectedTeeboxIdLatest = course.getMostConvenientTeeboxID();

                List<Green> greenList = facility.getGreensList();

                TeeSetInfo nineATeeSetInfo, nineBTeeSetInfo;
                TeeSetInfo teeSetInfoLatest;

                // The first card always comes from the front-nine tees (first argument true), and
                // it becomes the only card for a round of nine holes or fewer.
                teeSetInfoLatest = ScorecardUtils.buildTeeSetCard(true, isSameTees, holeInfoList, greenList, teeboxList, selectedTeeboxIdLatest, firstNineTees);

                nineATeeSetInfo = null;
                nineBTeeSetInfo = null;

                // A second card is built only when there are more than nine holes and back-nine
                // tees are selected. For example, 18 holes with back tees give two cards, while 9
                // holes give nineA only and nineB null.
                if (holeInfoList.size() > 9 && secondNineTees != null) {
                    nineBTeeSetInfo = ScorecardUtils.buildTeeSetCard(false, isSameTees, holeInfoList, greenList, teeboxList, selectedTeeboxIdLatest, secondNineTees);
                    nineATeeSetInfo = teeSetInfoLatest;
                    // In reverse play the back-nine card is placed first, so nineA always
                    // describes the nine played first.
                    if (isReverseHole) {
                        nineATeeSetInfo = nineBTeeSetInfo;
                        nineBTeeSetInfo = teeSetInfoLatest;
                    }
                } else {
                    nineATeeSetInfo = teeSetInfoLatest;
                }

                // Build distance-to-green map keyed by green, teebox and hole index
                HashMap holeDistanceToGreenMap = new HashMap<>();
                // Keys take the form greenId_teeboxId_holeIndex, for example "G1_T2_0" for the
                // first hole. Indexes stop at 18 or at the length of the teebox's distance array,
                // whichever is shorter, so shorter arrays simply add fewer entries.
                for (Teebox teeBoxObj : teeboxList) {
                    for (int holeIndx = 0; holeIndx < 18; holeIndx++) {
                        if (teeBoxObj.getHolesDistanceToGreen().length > holeIndx) {
                            holeDistanceToGreenMap.put(teeBoxObj.getGreenId() + "_" + teeBoxObj.getTeeboxID() + "_" + holeIndx, teeBoxObj.getHolesDistanceToGreen()[holeIndx]);
                        }
                    }
                }

                courseLatest = new Course(courseIdLatest, courseNameLatest, nineATeeSetInfo, nineBTeeSetInfo, holeDistanceToGreenMap);
            }
        }

        RoundConfig roundConfig = null;
        RoundScores roundScores = null;

        // Scores and config need a usable id, a built course and at least one player, because the
        // first player's teebox is used as a fallback.
        if (leaderboardExists && courseLatest != null && round.getPlayers().size() > 0) {

            Teebox selTeebox = course.getSelectedTeebox();
            // When the course has no selected teebox, the first player's teebox supplies the
            // teebox name for PlaySettings.
            if (selTeebox == null) {
                selTeebox = round.getPlayers().get(0).getTeebox();
            }

            LeaderboardSetup leaderboardSetup = null;
            // Leaderboard rules are read only in leaderboard mode, and otherwise the defaults set
            // further down apply.
            if (round.getGolfRoundMode() == Constants.GolfRoundMode.LEADERBOARD && round.getLeaderboardInfo() != null) {
                leaderboardSetup = round.getLeaderboardInfo().getLeaderboardSetup();
            }

            // PlaySettings
            List<Player> players = round.getPlayers();
            MyClubResponse myClubResponse = clubCache.myClubs;
            ClubsResponse clubsResponse = clubCache.clubs;

            // Create a trim name string
            boolean japanLocale = RakUtils.isJapaneseLocale(context);

            PlaySettings playSettings = null;

            Green green = setup.getSelectedGreen();
            // Without a selected green, playSettings stays null, and that also leaves roundConfig
            // and roundScores null.
            if (green != null) {
                String courseTeeboxLatest = selTeebox.getTeeboxName();
                String courseGreenLatest = setup.getSelectedGreen().getGreenName();
                ArrayList<PlayClub> playClubList = new ArrayList<>();
                List<String> clubList;

                // When the profile's user id is the literal "XXXX", clubs come from the setup's
                // guest temporary list, or from the clubs response's default set when that list is
                // null or empty. Any other user gets the cached my-club list. If the needed cache
                // entry is null, the club list stays empty.
                if ("XXXX".equals(playerProfile.getUserId())) {

                    List<String> myClubList = setup.getGuestTempMyClubs();

                    if (myClubList != null && !myClubList.isEmpty()) {
                        clubList = myClubList;
                        for (int j=0; j<clubList.size(); j++) {
                            PlayClub playClub = new PlayClub(clubList.get(j));
                            playClubList.add(playClub);
                        }
                    } else {
                        // Default myClub since setup does not give myClub.
                        if (clubsResponse != null) {
                            clubList = clubsResponse.getClub().getDefaultMyClubs();
                            for (int j=0; j<clubList.size(); j++) {
                                PlayClub playClub = new PlayClub(clubList.get(j));
                                playClubList.add(playClub);
                            }
                        }
                    }
                } else {
                    if (myClubResponse != null) {
                        clubList = myClubResponse.getMyClub();
                        for (int j=0; j<clubList.size(); j++) {
                            PlayClub playClub = new PlayClub(clubList.get(j));
                            playClubList.add(playClub);
                        }
                    }
                }

                //Set Participant info form setup
                ArrayList<HoleScoreInfo> playersInfo = new ArrayList<>();

                // Players with a participant id keep that id and name. Others take the id and name
                // from their basic user info, with the name ordered last-first in Japanese locale
                // and first-last otherwise; for example, first "Ann" and last "Lee" give "Lee Ann"
                // or "Ann Lee".
                for (Player player : players) {
                    if (!player.getParticipantID().isEmpty()) {
                        String playerIdLatest = player.getParticipantID();
                        String playerNameLatest = player.getParticipantName();
                        playersInfo.add(new HoleScoreInfo(playerIdLatest, playerNameLatest, -1));
                    } else {
                        UserInfo userInfo = player.getBasicInfo().getUserInfo();
                        String firstName = userInfo.getFirstName();
                        String secondName = userInfo.getLastName();
                        StringBuilder newFUllName = new StringBuilder();
                        if (japanLocale){
                            newFUllName.append(secondName).append(" ").append(firstName);
                        }else {
                            newFUllName.append(firstName).append(" ").append(secondName);
                        }
                        String fullName = newFUllName.toString();
                        // trim() removes the separating space when one name part is empty.
                        playersInfo.add(new HoleScoreInfo(userInfo.getUserId(), fullName.trim(), -1));
                    }
                }

                // Weather stays an empty string when the setup has none.
                String weatherConditions = "";
                if (setup.getWeather() != null) {
                    weatherConditions = setup.getWeather().toString();
                }

                /* Get leader board setup info */
                boolean isPeoriaSelected = false;
                // Without a leaderboard setup, Peoria and double par are off and the NET limit
                // keeps the -2 default.
                int leaderboard_NET_Limit = -2;
                boolean isDoubleParSelected = false;
                if (leaderboardSetup != null) {
                    isPeoriaSelected = leaderboardSetup.isPeoriaSelected();
                    leaderboard_NET_Limit = leaderboardSetup.getHandicapLimit();
                    isDoubleParSelected = leaderboardSetup.isDoubleParSelected();
                }

                playSettings = new PlaySettings(isReverseHole, courseTeeboxLatest,
                        courseGreenLatest, weatherConditions, playClubList, playersInfo,
                        setup.isPuttEnable(), setup.isTeeAccuracyEnable(),
                        setup.isTeeShotClubSelectEnable(), setup.isPenaltyEnable(), setup.isElevationEnabled(),
                        isPeoriaSelected, leaderboard_NET_Limit, isDoubleParSelected);
            }

            if (playSettings != null) {
                // The creator id becomes the config's user id, and the config is skipped entirely
                // when it is null.
                String user_id = round.getCreaterId();

                SessionType sessType = isLeaderboardMode ? SessionType.LEADERBOARD : SessionType.NORMAL;
                // Only two states are derived here: FINISHED when the round was submitted,
                // NOT_STARTED otherwise.
                SessionStatus sessionStatus = SessionStatus.NOT_STARTED;
                if (round.isSubmitted()) {
                    sessionStatus = SessionStatus.FINISHED;
                }
                // Normal rounds get an empty leaderboard name rather than null.
                String leaderBoardName = isLeaderboardMode ?
                        round.getLeaderboardInfo().getLeaderboardName() : "";

                // Translate string to a date
                long roundDate;
                {
                    String roundDateParam = setup.getRoundDate();

                    SimpleDateFormat sdf = ScorecardUtils.dateFormat;
                    Calendar calendar = Calendar.getInstance();

                    try {
                        // Slashes are turned into dashes before parsing with
                        // ScorecardUtils.dateFormat, so slash-separated and dash-separated dates
                        // parse the same way.
                        if (StringsKt.contains(roundDateParam, "/", false)) {
                            Pattern p = Pattern.compile("/");
                            roundDateParam = p.matcher(roundDateParam).replaceAll("-");
                        }
                        // If parsing throws or returns null, the calendar keeps the current time,
                        // so roundDate falls back to now instead of failing the build.
                        Date date = sdf.parse(roundDateParam);
                        if (date != null ) {
                            calendar.setTime(date);
                        }

                    } catch (Exception e) {
                    }

                    roundDate = calendar.getTime().getTime();
                }

                // Only the facility id and name are carried into the config.
                Facility facilityTo = new Facility(facility.getFacilityID(), facility.getName());

                if (user_id != null) {

                    roundConfig = new RoundConfig(
                            user_id,
                            leaderboardID,
                            sessType,
                            sessionStatus,
                            leaderBoardName,
                            roundDate,
                            facilityTo,
                            courseLatest,
                            playSettings
                    );
                }
            }

            List<HoleInfo> scores = round.getHoleInfoList();

            // Scores are built only for a config that reports a round id, and they use the play
            // direction saved in PlaySettings.
            if ((roundConfig != null) && (roundConfig.getRoundId() != null) && (playSettings != null)) {
                boolean isReverse = playSettings.getPlayCourseInReverse();

                TeeSetInfo teeSetInfo1 = roundConfig.getCourse().getFrontHoleSet();
                TeeSetInfo teeSetInfo2 = roundConfig.getCourse().getBackHoleSet();
                // Without a back card, id2 is empty, which both marks the tee sets as different
                // and later skips holes past the ninth.
                String id2 = (teeSetInfo2 != null ? teeSetInfo2.id : "");
                boolean isSameTeeSets = teeSetInfo1.id.equals(id2);

                String roundID = roundConfig.getRoundId();
                List<HoleScoreInfo> playerInfoArray = playSettings.getPlayers();

                HashMap<String, List<HoleScore>> userScores = new HashMap<>();

                //Init empty list for each player in hashmap
                for (int index = 0; index < playSettings.getPlayers().size(); index++) {
                    // Every participant starts with an empty list, so a player with no recorded
                    // holes still appears in RoundScores.
                    userScores.putIfAbsent(playSettings.getPlayers().get(index).getUserId(), new ArrayList<>());
                }

                //validate HoleScore List
                if (scores != null && !scores.isEmpty()) {

                    List<HoleScoreInfo> participants = playSettings.getPlayers();
                    // Add an empty score for every player missing from a hole
                    for (int i = 0; i < scores.size(); i++) {
                        List<ScoreInfo> tmpHoleScore = scores.get(i).getHoleScores();
                        // When a hole holds fewer or more scores than there are participants, each
                        // participant without a score gets a blank ScoreInfo appended to that
                        // hole's own list, which changes the round's HoleInfo data in place. For
                        // example, with 3 participants and 2 scores, one blank is added.
                        if (tmpHoleScore.size() != participants.size()) {
                            for (int j = 0; j < participants.size(); j++) {
                                boolean exists = false;
                                for (ScoreInfo scoreInfo : tmpHoleScore) {
                                    if (scoreInfo.getUserID().equals(participants.get(j).getUserId())) {
                                        exists = true;
                                        break;
                                    }
                                }
                                if (!exists) {//fill the empty list
                                    ScoreInfo scoreEmpty = new ScoreInfo();
                                    scoreEmpty.setUserID(participants.get(j).getUserId());
                                    tmpHoleScore.add(scoreEmpty);
                                }
                            }
                        }
                    }

                    for (int holeIndex = 0; holeIndex < scores.size(); holeIndex++) {

                        HoleInfo hole = scores.get(holeIndex);

                        String teeSetName;
                        // The index within its nine, for example hole index 11 gives 2, so that
                        // hole ids are built per tee card.
                        int generalHoleIndex = holeIndex;

                        if (holeIndex >= 9) {
                            generalHoleIndex = holeIndex - 9;
                        }

                        boolean isFirst9 = true;
                        // Normal play maps holes 0 to 8 to the front card and the rest to the back
                        // card, and reverse play flips this. For example, in reverse hole index 2
                        // uses id2 with isFirst9 false.
                        if ((holeIndex < 9 && !isReverse) || (holeIndex >= 9 && isReverse)) {
                            teeSetName = teeSetInfo1.id;
                        } else {
                            teeSetName = id2;
                            isFirst9 = false;
                        }

                        // 18 Hole Round but TeeSet is null
                        if (!id2.isEmpty() || holeIndex < 9) {
                            for (ScoreInfo score : hole.getHoleScores()) {
                                // Do not add score for deleted user
                                if (score.isDeletedScore()) continue;
                                // This covers score owners who are not in the participant list,
                                // such as users found only in hole data.
                                userScores.computeIfAbsent(score.getUserID(), k -> new ArrayList<>());
                                List<HoleScore> holeScoreInfos = userScores.get(score.getUserID());

                                //get the accuracy and the club
                                TeeShotResult shotResult = TeeShotResult.UNSET;
                                Constants.TeeAccuracy teeAccuracy = score.getTeeAccuracyEnum();
                                // A null accuracy stays UNSET. Each listed enum value maps to its
                                // same-named result, except LONG, which becomes OVER.
                                if (teeAccuracy != null) {
                                    switch (teeAccuracy) {
                                        case NULL:
                                            shotResult = TeeShotResult.UNSET;
                                            break;
                                        case LEFT:
                                            shotResult = TeeShotResult.LEFT;
                                            break;
                                        case RIGHT:
                                            shotResult = TeeShotResult.RIGHT;
                                            break;
                                        case HIT:
                                            shotResult = TeeShotResult.HIT;
                                            break;
                                        case SHORT:
                                            shotResult = TeeShotResult.SHORT;
                                            break;
                                        case SHANK:
                                            shotResult = TeeShotResult.SHANK;
                                            break;
                                        case LONG:
                                            shotResult = TeeShotResult.OVER;
                                            break;
                                        default:
                                            // Reached only for an enum constant that is not listed
                                            // above.
                                            throw new NoWhenBranchMatchedException();
                                    }
                                }
                                String clubShot = score.getClub();
                                TeeShotAccuracy teeShotAccuracy = new TeeShotAccuracy(shotResult, clubShot);

                                // Create the hole score
                                HoleScore holeScore = new HoleScore("",
                                        score.getUserID() + "_",
                                        score.getLastUpdatedTime(),
                                        score.isScoreUploadedToServer(),
                                        score.getScore(),
                                        score.getPutts(),
                                        score.getPenalties(),
                                        teeShotAccuracy);

                                // The hole id depends on the index within the nine, which nine it
                                // is, whether both nines share a tee set, and that nine's tee set
                                // id, so that holes from different cards do not collide.
                                String holeId = ScorecardUtils.buildHoleId(generalHoleIndex, isFirst9, isSameTeeSets, teeSetName);

                                holeScore.setHoleId(holeId);

                                holeScore.setHoleScoreId(holeScore.getHoleScoreId() + holeId);

                                if (holeScoreInfos != null) {
                                    holeScoreInfos.add(holeScore);
                                    // Re-putting the same list is redundant, since the list was
                                    // already fetched from the map and changed in place.
                                    userScores.put(score.getUserID(), holeScoreInfos);
                                }
                            }
                        }
                    }
                }

                //Create a RoundScores instance
                roundScores = new RoundScores(roundID, playerInfoArray, userScores);

            }
        }

        // Construct the RoundSession
        RoundSession session;
        {
            String currentRoundID = null;
            String currentRoundLeaderboardID = null;
            String currentRoundFirstTeeSetID = null;

            // Session ids stay null unless a config with a round id was built. The third id passed
            // to the session is the config's facility id.
            if ((roundConfig != null) && (roundConfig.getRoundId() != null)) {
                currentRoundID = roundConfig.getRoundId();
                currentRoundLeaderboardID = roundConfig.getLeaderboardId();
                currentRoundFirstTeeSetID = roundConfig.getFacility().getFacilityId();
            }

            session = new RoundSession(playerProfile, null, null, "",
                    null, currentRoundID, currentRoundLeaderboardID, currentRoundFirstTeeSetID);

            if (roundConfig != null) {
                // The label is derived from the last played hole, the course's tee cards and the
                // reverse flag.
                int lastPlayedHole = data.getLastPlayedHole();
                String holeLabel = ScorecardUtils.getHoleLabel(lastPlayedHole, roundConfig.getCourse(), isReverseHole);
                session.setHoleLabel(holeLabel);
            }

            // The profile check runs after the session is built, so a missing profile or one with
            // an empty user id discards everything and the caller gets null.
            if (session.getPlayerProfile() == null || session.getPlayerProfile().getUserId().isEmpty()) {
                return null;
            }
        }

        // Construct our RoundBundle entry
        RoundBundle ret;
        {
            // Don't use roundDate for bundle timestamp, this is the timestamp at which the content object was generated.
            long currentTimeInMillis = Calendar.getInstance().getTimeInMillis();
            // The bundle may hold a null config and null scores when earlier gates failed, but its
            // session is never null.
            ret = new RoundBundle(currentTimeInMillis, session, roundConfig, roundScores);
        }

        return ret;
    }
}
