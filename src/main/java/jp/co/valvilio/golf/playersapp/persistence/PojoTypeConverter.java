/*
 * Converts single game and user objects to JSON strings and back through the NetworkUtils
 * converter, with one pair of methods per type. Unlike the list converters, a null string yields
 * null here. The RakUserInfo reader differs from the rest: it parses the text into a Gson tree,
 * removes a non-object best_score under userInfo.stats_scores, and only then maps the tree onto
 * RakUserInfo.
 */
package jp.co.valvilio.golf.playersapp.persistence;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.common.NetworkUtils;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GenderValue;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.LiveScoreInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.ScorePlayerSummary;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard.Leaderboard;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CourseInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.EventRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Location;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Round;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.ZenraVia;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Teebox;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;

import apiclient.ApiClientProvider;

public class PojoTypeConverter {
    /**
     * Writes whatever the converter produces for HoleInfo; stringToHoleInfo reads it back with the
     * same converter, so the two must change together.
     */
    public static String holeInfoToString(HoleInfo holeInfo) {
        final String value  = NetworkUtils.getConverter().serialize(holeInfo);
        return value;
    }

    /**
     * Null in gives null out, so callers must check the result; no empty HoleInfo is put in its
     * place.
     */
    public static HoleInfo stringToHoleInfo(String json) {
        if (json == null) {
            return null;
        } else {
            return (HoleInfo) NetworkUtils.getConverter().parseObject(HoleInfo.class, json);
        }
    }

    public static String teeboxToString(Teebox teebox) {
        final String value  = NetworkUtils.getConverter().serialize(teebox);
        return value;
    }

    public static Teebox stringToTeebox(String json) {
        if (json == null) {
            return null;
        } else {
            // The class literal passed to parseObject picks the type to build, and the cast only
            // restates it.
            return (Teebox) NetworkUtils.getConverter().parseObject(Teebox.class, json);
        }
    }

    public static String courseInfoToString(CourseInfo courseInfo) {
        final String value  = NetworkUtils.getConverter().serialize(courseInfo);
        return value;
    }

    public static CourseInfo stringToCourseInfo(String json) {
        if (json == null) {
            return null;
        } else {
            // As in every reader here, the class argument and the cast must name the same type, or
            // a ClassCastException follows.
            return (CourseInfo) NetworkUtils.getConverter().parseObject(CourseInfo.class, json);
        }
    }

    public static String facilityToString(FacilityInfo facility) {
        final String value  = NetworkUtils.getConverter().serialize(facility);
        return value;
    }

    public static FacilityInfo stringToFacility(String json) {
        if (json == null) {
            return null;
        } else {
            return (FacilityInfo) NetworkUtils.getConverter().parseObject(FacilityInfo.class, json);
        }
    }

    public static String locationToString(Location location) {
        final String value  = NetworkUtils.getConverter().serialize(location);
        return value;
    }

    /**
     * Location, FacilityInfo and CourseInfo follow the same pair pattern, and none of these
     * readers adds checks of its own beyond the converter.
     */
    public static Location stringToLocation(String json) {
        if (json == null) {
            return null;
        } else {
            return (Location) NetworkUtils.getConverter().parseObject(Location.class, json);
        }
    }

    public static String eventRoundToString(EventRound eventRound) {
        final String value  = NetworkUtils.getConverter().serialize(eventRound);
        return value;
    }

    /**
     * An EventRound stored as null comes back as null; BasicGolfRound also leaves its event round
     * null unless one is set, so null is a normal value here.
     */
    public static EventRound stringToEventRound(String json) {
        if (json == null) {
            return null;
        } else {
            return (EventRound) NetworkUtils.getConverter().parseObject(EventRound.class, json);
        }
    }

    public static String roundToString(Round round) {
        final String value  = NetworkUtils.getConverter().serialize(round);
        return value;
    }

    /**
     * Returns null for a null string, whereas BasicGolfRound's no-argument constructor starts with
     * an empty Round, so code moving values between the two must not assume a Round is present.
     */
    public static Round stringToRound(String json) {
        if (json == null) {
            return null;
        } else {
            return (Round) NetworkUtils.getConverter().parseObject(Round.class, json);
        }
    }

    public static String zenraViaToString(ZenraVia zenraVia) {
        final String value  = NetworkUtils.getConverter().serialize(zenraVia);
        return value;
    }

    public static ZenraVia stringToZenraVia(String json) {
        if (json == null) {
            return null;
        } else {
            return (ZenraVia) NetworkUtils.getConverter().parseObject(ZenraVia.class, json);
        }
    }

    public static String liveScoreInfoToString(LiveScoreInfo liveScoreInfo) {
        final String value  = NetworkUtils.getConverter().serialize(liveScoreInfo);
        return value;
    }

    public static LiveScoreInfo stringToLiveScoreInfo(String json) {
        if (json == null) {
            return null;
        } else {
            return (LiveScoreInfo) NetworkUtils.getConverter().parseObject(LiveScoreInfo.class, json);
        }
    }

    public static String scorePlayerSummaryToString(ScorePlayerSummary scorePlayerSummary) {
        final String value  = NetworkUtils.getConverter().serialize(scorePlayerSummary);
        return value;
    }

    public static ScorePlayerSummary stringToScorePlayerSummary(String json) {
        if (json == null) {
            return null;
        } else {
            return (ScorePlayerSummary) NetworkUtils.getConverter().parseObject(ScorePlayerSummary.class, json);
        }
    }

    public static String leaderboardToString(Leaderboard leaderboard) {
        final String value  = NetworkUtils.getConverter().serialize(leaderboard);
        return value;
    }

    /**
     * Returns null for null input, which matches BasicGolfRound, where leaderboardInfo starts null
     * in the no-argument constructor.
     */
    public static Leaderboard stringToLeaderboard(String json) {
        if (json == null) {
            return null;
        } else {
            return (Leaderboard) NetworkUtils.getConverter().parseObject(Leaderboard.class, json);
        }
    }

    public static String genderValueToString(GenderValue genderValue) {
        final String value  = NetworkUtils.getConverter().serialize(genderValue);
        return value;
    }

    /**
     * BasicHoleInfo's par and handicap are GenderValue fields; this reader can hand back null for
     * them, unlike that class's no-argument constructor, which creates empty ones.
     */
    public static GenderValue stringToGenderValue(String json) {
        if (json == null) {
            return null;
        } else {
            return (GenderValue) NetworkUtils.getConverter().parseObject(GenderValue.class, json);
        }
    }

    public static String golfRoundModeValueToString(Constants.GolfRoundMode golfRoundMode) {
        final String value  = NetworkUtils.getConverter().serialize(golfRoundMode);
        return value;
    }

    /**
     * Reads the mode with parseObject like any other type; a null string gives a null mode,
     * matching BasicGolfRound, where golfRoundMode starts null.
     */
    public static Constants.GolfRoundMode stringToGolfRoundModeValue(String json) {
        if (json == null) {
            return null;
        } else {
            return (Constants.GolfRoundMode) NetworkUtils.getConverter().parseObject(Constants.GolfRoundMode.class, json);
        }
    }

    /**
     * The output is read back by stringToRakUserInfo, which edits best_score before mapping;
     * writing makes no such change.
     */
    public static String rakUserInfoToString(RakUserInfo rakUserInfo) {
        final String value  = NetworkUtils.getConverter().serialize(rakUserInfo);
        return value;
    }

    /**
     * The json must be a JSON object at the top level, because getAsJsonObject throws
     * IllegalStateException otherwise. For example,
     * {"userInfo":{"stats_scores":{"best_score":[]}}} loses its best_score entry, while a
     * best_score that is an object or absent is kept as it is.
     */
    public static RakUserInfo stringToRakUserInfo(String json) {
        if (json == null) {
            return null;
        } else {
            JsonObject jsonObject = JsonParser.parseString(json).getAsJsonObject();
            // Each level is looked up with getObjectOrNull and checked, so a missing userInfo or
            // stats_scores skips the cleanup instead of failing.
            JsonObject userInfo = ApiClientProvider.getObjectOrNull(jsonObject, "userInfo");
            if (userInfo != null) {
                JsonObject statsScores = ApiClientProvider.getObjectOrNull(userInfo, "stats_scores");
                if (statsScores != null) {
                    JsonElement bestScore = statsScores.get("best_score");
                    // Drop a "best_score" that is not an object so it does not break parsing
                    if (bestScore != null && !(bestScore instanceof JsonObject)) {
                        statsScores.remove("best_score");
                    }
                }
            }
            // parseTree maps the edited tree directly, so the removal above takes effect without
            // turning the tree back into text.
            return NetworkUtils.getConverter().parseTree(jsonObject, RakUserInfo.class);
        }
    }
}
