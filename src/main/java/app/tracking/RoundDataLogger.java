/*
 * Copies facility, hole, leaderboard and round-setting details into Crashlytics custom keys, so a
 * later crash report shows the state of the current golf round. Every value is written as a
 * string, through the two static helpers or through Long.toString. Each key name is fixed, and
 * setting a key again overwrites it, so the most recent call before a crash decides the reported
 * value.
 */
package app.tracking;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard.Leaderboard;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.ZenraVia;

/**
 * Holds no state. The instance methods only read their argument and write keys through the static
 * helpers or Crashlytics directly.
 */
public final class RoundDataLogger {
    /**
     * Stores "true" or "false" as text rather than as a boolean key.
     */
    public static void logBoolean(String key, boolean value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, Boolean.toString(value));
    }

    public static void logString(String key, String value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    public final void logFacility(FacilityInfo facilityInfo) {
        // Nothing is written unless the facility has an ID. The name is then written without its
        // own null check.
        if (facilityInfo != null && facilityInfo.getFacilityID() != null) {
            String facilityId = facilityInfo.getFacilityID();
            logString("facility_id", facilityId);
            String facilityName = facilityInfo.getName();
            logString("facility_name", facilityName);
            // Front and back nine are logged separately. When a selection is missing, its keys
            // keep whatever an earlier facility wrote.
            if (facilityInfo.getFront9Selected() != null) {
                String front9Id = facilityInfo.getFront9Selected().getTeeSetId();
                logString("facility_front_9_id", front9Id);
                String front9Name = facilityInfo.getFront9Selected().getTeeSetName();
                logString("facility_front_9_name", front9Name);
            }
            if (facilityInfo.getBack9Selected() != null) {
                String back9Id = facilityInfo.getBack9Selected().getTeeSetId();
                logString("facility_back_9_id", back9Id);
                String back9Name = facilityInfo.getBack9Selected().getTeeSetName();
                logString("facility_back_9_name", back9Name);
            }
        }
    }

    public final void logHole(HoleInfo holeInfo) {
        if (holeInfo != null) {
            // The round and hole numbers are longs turned into text, e.g. hole 7 becomes "7".
            long roundId = holeInfo.getRoundId();
            FirebaseCrashlytics.getInstance().setCustomKey("round_id", Long.toString(roundId));
            long holeNo = holeInfo.getHoleNumber();
            FirebaseCrashlytics.getInstance().setCustomKey("hole_number", Long.toString(holeNo));
            String modifiedHandicap = holeInfo.getModifiedHandicap();
            logString("modified_handicap", modifiedHandicap);
        }
    }

    public final void logLeaderboard(Leaderboard leaderboard) {
        // Nothing is written unless the leaderboard has an ID.
        if (leaderboard != null && leaderboard.getLeaderboardID() != null) {
            String leaderboardId = leaderboard.getLeaderboardID();
            logString("leader_board_id", leaderboardId);
            // The participant count is the list size, e.g. four players give "4".
            long participantTotal = leaderboard.getParticipantList().size();
            FirebaseCrashlytics.getInstance().setCustomKey("participant", Long.toString(participantTotal));
            // The course keys lack the "facility_" prefix, so they sit beside the facility's
            // tee-set keys instead of replacing them.
            if (leaderboard.getCourseInfo() != null) {
                String courseId = leaderboard.getCourseInfo().getCourseId();
                logString("course_id", courseId);
                if (leaderboard.getCourseInfo().getFrontSet() != null) {
                    String front9Id = leaderboard.getCourseInfo().getFrontSet().getTeeSetId();
                    logString("front_9_id", front9Id);
                    String front9Name = leaderboard.getCourseInfo().getFrontSet().getTeeSetName();
                    logString("front_9_name", front9Name);
                }
                if (leaderboard.getCourseInfo().getBackSet() != null) {
                    String back9Id = leaderboard.getCourseInfo().getBackSet().getTeeSetId();
                    logString("back_9_id", back9Id);
                    String back9Name = leaderboard.getCourseInfo().getBackSet().getTeeSetName();
                    logString("back_9_name", back9Name);
                }
            }
        }
    }

    public final void logZenraVia(ZenraVia zenraVia) {
        if (zenraVia != null) {
            // These four flags are written on every call with a non-null argument, so they always
            // reflect the latest settings.
            logBoolean("putt_enable", zenraVia.isPuttEnable());
            logBoolean("tee_accuracy_enable", zenraVia.isTeeAccuracyEnable());
            logBoolean("penalty_enable", zenraVia.isPenaltyEnable());
            logBoolean("total_score_enable", zenraVia.isTotalScoreEnable());
            // The green keys are only updated when a green is selected; otherwise earlier values
            // stay.
            if (zenraVia.getSelectedGreen() != null) {
                String selectedGreenId = zenraVia.getSelectedGreen().getGreenId();
                logString("selected_green_id", selectedGreenId);
                String selectedGreenName = zenraVia.getSelectedGreen().getGreenName();
                logString("selected_green_name", selectedGreenName);
            }
            if (zenraVia.getLiveScoreBroadcastingStage() != null) {
                // Enum values are stored by name(), so renaming a constant changes the text that
                // appears in reports.
                String liveScoreBroadcasting = zenraVia.getLiveScoreBroadcastingStage().name();
                logString("live_score_broadcast_stage", liveScoreBroadcasting);
            }
            // The round date is written as-is, without a null check.
            String roundDate = zenraVia.getRoundDate();
            logString("round_date", roundDate);
            if (zenraVia.getRoundType() != null) {
                String roundType = zenraVia.getRoundType().name();
                logString("round_type", roundType);
            }
            if (zenraVia.getDistanceUnit() != null) {
                String distanceUnit = zenraVia.getDistanceUnit().name();
                logString("distance_unit", distanceUnit);
            }
            if (zenraVia.getWeather() != null) {
                String weather = zenraVia.getWeather().name();
                logString("weather", weather);
            }
        }
    }
}
