/*
 * Shared golf constants: gender keys, intent extra names, score-mode and round-change codes,
 * tee-shot accuracy codes, length and club limits, and enums for round, team, competition and
 * broadcast settings. The Weather enum and two static helpers convert between Weather values,
 * numeric weather ids and localized strings. GolfRoundMode is written and read by Gson as numeric
 * strings.
 */
package jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame;

import android.content.Context;

import jp.co.valvilio.golf.playersapp.R;

import com.google.gson.annotations.SerializedName;

public class Constants {

    public static final String MEN_GENDER               = "men";
    public static final String LADIES_GENDER            = "ladies";
    public static final String EXTRA_IS_FROM_ROUND_HISTORY = "EXTRA_IS_FROM_ROUND_HISTORY";
    public static final String EXTRA_ROUND_HISTORY_HOLE_BY_HOLE_EDIT_MODE = "EXTRA_ROUND_HISTORY_HOLE_BY_HOLE_EDIT_MODE";
    public static final String EXTRA_ROUND_HISTORY_TOTAL_MODE = "EXTRA_ROUND_HISTORY_TOTAL_MODE";
    /**
     * Unlike the extras above, these two keys have values that differ from their constant names,
     * so refer to them through the constants, not the text.
     */
    public static final String EXTRA_ADD_PAST_SCORE_HOLE_BY_HOLE_MODE = "pastScoreMode";
    public static final String EXTRA_ADD_PAST_SCORE_TOTAL_MODE = "totalScoreMode";

    /**
     * Score entry modes use 0 and 2, which are not consecutive. REQUEST_MAPPER and
     * TEEBOX_ROUND_CHANGE share the value 4, so each code is only meaningful within its own group.
     */
    public static final int HOLE_BY_HOLE_SCORE = 0;
    public static final int TOTAL_SCORE = 2;
    public static final int REQUEST_MAPPER = 4;

    /**
     * Boxed Integer codes for kinds of round change; the numbering starts at 3 and skips 6.
     */
    public static final Integer GOLF_COURSE_ROUND_CHANGE = 3;
    public static final Integer TEEBOX_ROUND_CHANGE = 4;
    public static final Integer ROUND_TYPE_ROUND_CHANGE = 5;
    public static final Integer ENABLE_DISABLE_SCORES_ROUND_CHANGE = 7;
    public static final Integer PLAYER_REMOVED_ROUND_CHANGE = 8;
    public static final Integer FRIEND_PLAYER_ADDED_ROUND_CHANGE = 9;
    public static final Integer HANDICAP_SYSTEM_CHANGED = 10;

    /**
     * Tee accuracy codes 1 to 6 equal the ordinals of the same-named TeeAccuracy values, since
     * NULL takes ordinal 0 there.
     */
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int HIT = 3;
    public static final int SHORT = 4;
    public static final int SHANK = 5;
    public static final int LONG = 6;

    public static final int STATS_CONSIDERED_5_NUMBER_OF_ROUNDS = 5;

    /**
     * Separate emergency title limits apply for Japanese and English text.
     */
    public static final int MAX_EMERGENCY_TITLE_LENGTH_JP = 23;
    public static final int MAX_EMERGENCY_TITLE_LENGTH_EN = 44;

    public static final int MAX_CLUB_COULD_SELECT = 14;

    /**
     * Mutable static coordinates shared across the whole process; both start at 0.0.
     */
    public static Double aim_lat = 0.0;
    public static Double start_lat = 0.0;


    public enum RoundType {
        _18HOLES, FRONT9, BACK9
    }

    public enum Gender {
        MEN, LADIES
    }

    public enum TeamFormat {
        INDIVIDUAL, PAIRS, ONE_TEAM, RYDER
    }

    public enum CompetitionFormat {
        INDIVIDUAL, MEDAL, BEST_BALL, ALTERNATE, SCRAMBLE
    }

    public enum TeamConfig {
        TEAM_A, TEAM_B, TEAM
    }

    public enum GolfRoundType {
        NORMAL, PRACTICE, TOUR
    }

    public enum HandicapLimit {
        None, _36, _54
    }

    public enum HoleHandicapStatus {
        NOT_IN_SERVER, IN_SERVER, UNKNOWN
    }

    public enum LiveScoreBroadcastingStage {
        ALL_FRIENDS, NOBODY, NON_MUTED_FRIENDS
    }

    public enum DistanceUnit {
        YARDS, METERS
    }

    /**
     * Gson reads and writes these as the strings "1" to "5" instead of the constant names, so
     * NORMAL is "1" and PAST_SCORE is "5"; an unrecognized string reads as null.
     */
    public enum GolfRoundMode {
        @SerializedName(value = "1")
        NORMAL, @SerializedName(value = "2")
        LEADERBOARD, @SerializedName(value = "3")
        SPS, @SerializedName(value = "4")
        TOTAL, @SerializedName(value = "5")
        PAST_SCORE
    }

    /**
     * NULL at ordinal 0 lines the ordinal of every other value up with the int accuracy codes
     * above.
     */
    public enum TeeAccuracy {
        NULL, LEFT, RIGHT, HIT, SHORT, SHANK, LONG
    }

    // Weather
    public enum Weather {
        NULL, Sunny, Rainy, Cloudy, Snowy;

        /**
         * Looks up the localized string resource for the given weather; NULL yields an empty
         * string. The weather argument must not be null, because the switch needs a value.
         */
        public static String getWeatherInfo(Context context, Weather weather) {
            String weatherInfo = "";

            switch (weather) {
                case Rainy:
                    weatherInfo = context.getString(R.string.rainy);
                    break;

                case Snowy:
                    weatherInfo = context.getString(R.string.snowy);
                    break;

                case Cloudy:
                    weatherInfo = context.getString(R.string.cloudy);
                    break;

                case Sunny:
                    weatherInfo = context.getString(R.string.sunny);
                    break;
            }

            return weatherInfo;
        }
    }

    /**
     * Maps numeric weather ids to Weather: 1 is Sunny, 4 Cloudy, 6 Rainy and 8 Snowy; any other
     * id, including 0, gives NULL.
     */
    public static Weather getWeatherFromId(int weatherId) {
        Weather weather;
        switch (weatherId) {
            case 1:
                weather = Weather.Sunny;
                break;
            case 4:
                weather = Weather.Cloudy;
                break;
            case 6:
                weather = Weather.Rainy;
                break;
            case 8:
                weather = Weather.Snowy;
                break;
            default:
                weather = Weather.NULL;
                break;
        }

        return weather;
    }

    /**
     * Inverse of getWeatherFromId: NULL maps to 0, which maps back to NULL, so
     * getWeatherFromId(getWeatherId(w)) returns w for every value.
     */
    public static int getWeatherId(Weather weather) {
        int weatherId;
        switch (weather) {
            case Sunny:
                weatherId = 1;
                break;
            case Cloudy:
                weatherId = 4;
                break;
            case Rainy:
                weatherId = 6;
                break;
            case Snowy:
                weatherId = 8;
                break;
            default:
                weatherId = 0;

        }

        return weatherId;
    }
}
