/*
 * Records screen-view analytics. All instance methods but trackRoundResult fill a new map with the
 * page name under the key "pgn", taken from a PageName constant, and pass it to e.g together with
 * a SourceScreen constant and the key "ssc". The static trackClick and trackPageView turn a
 * finished map into an Event and track it at once. trackRoundResult builds its whole map itself
 * before calling trackPageView. No field holds state, so the methods can be called in any order
 * and from any instance.
 */
package app.analytics;

import androidx.activity.e;

import com.valvilio.tech.mobile.analytics.Event;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsTracker implements ScreenTracker {

    /**
     * Values for the "pgn" entry. Every method here sends the constant's name(), not its ordinal,
     * so renaming a constant changes the recorded string, while reordering the list does not
     * affect these methods.
     */
    public enum PageName {
        SplashTop,
        SplashLogin,
        AppLogin,
        Home,
        CourseTop,
        CourseNearby,
        CourseName,
        CourseWideArea,
        CoursePrefecture,
        CourseSelectName,
        SelectCourse,
        SelectTee,
        SearchCourseMap,
        Notification,
        AppSetting,
        StartNewRound,
        JoinEvent,
        UseBookingInfo,
        UseLeaderBoard,
        EventSetting,
        HandicapSetting,
        EventConf,
        RoundSetting,
        HonorSetting,
        GolfClubSetting,
        OwnerSettingEvent,
        MemberSettingEvent,
        MemberList,
        MemberSettingNoEvent,
        ScoreGuideA,
        ScoreGuideB,
        ScoreInput,
        ScoreCard,
        CourseMap,
        LeaderBoard,
        Chat,
        Setting,
        FinishRound,
        RoundResult,
        RoundAnalysis,
        ScoreManage,
        ScoreManageNoLogin,
        ScoreAnalysis,
        GolfClubAnalysis,
        WeldaNorList,
        WeldaNorResult,
        EditScore,
        LeaderBoardHistory,
        ChatHistory,
        ScoreCardHistory,
        AddPastScoreTop,
        AddPastScoreSetting,
        AddPastScoreInput,
        AddPastScoreTotal,
        PhotoScoreCardTop,
        PhotoScoreCardRound,
        PhotoScoreCardConf,
        PhotoScoreCardTrim,
        PhotoScoreCardFrame,
        PhotoScoreCardComp,
        PhotoScoreCardHistory,
        PhotoScoreCardDetail,
    };

    public enum ServiceSection {
        CheckIn,
        Reservation,
        DominationMap,
        MyPage,
        DroneGallery,
        WebGORA,
        ReservationAppGORA,
        AppGuide,
        AppReview,
        AppInquiry,
        JoinAsPlayer,
        JoinAsGallery,
        ShotTracker,
        MapElevation,
        DistanceMeasurement,

    };

    /**
     * Screen groups paired with a page name. Several pages share one group: for example Chat,
     * CourseMap, LeaderBoard, ScoreGuideB and Setting all pair with DuringRound in the methods
     * below.
     */
    public enum SourceScreen {
        Splash,
        AppLogin,
        Home,
        SearchCourse,
        Notification,
        AppSetting,
        RoundPreparation,
        DuringRound,
        ScoreAnalysis,
        ScoreManage,
        AddPastScore,
        PhotoScoreCard,
    };

    /**
     * Builds an Event from the caller's map, named by the fixed prefix plus "click", and tracks it
     * straight away. Nothing is checked or added here, so the map must already hold every tag.
     */
    static public void trackClick(HashMap<String, Object> tagMap) {
        Event event = new Event("rat." + "click", tagMap);
        event.track();
    }

    /**
     * Same as trackClick but with the suffix "pv". trackRoundResult calls it directly with a map
     * it fills completely.
     */
    static public void trackPageView(HashMap<String, Object> tagMap) {
        Event event = new Event("rat." + "pv", tagMap);
        event.track();
    }

    /**
     * The same tagMap is passed to e.g as both the second and the fourth argument. The page
     * methods below repeat this shape and differ only in their PageName and SourceScreen
     * constants.
     */
    public final void trackAddPastScore() {
        HashMap<String, Object> tagMap = new HashMap<>();
        tagMap.put("pgn", PageName.AddPastScoreTotal.name());
        e.g(SourceScreen.AddPastScore, tagMap, "ssc", tagMap);
    }

    public final void trackAppLogin() {
        HashMap<String, Object> tagMap = new HashMap<>();
        tagMap.put("pgn", PageName.AppLogin.name());
        e.g(SourceScreen.AppLogin, tagMap, "ssc", tagMap);
    }

    public final void trackAppSetting() {
        HashMap<String, Object> tagMap = new HashMap<>();
        tagMap.put("pgn", PageName.AppSetting.name());
        e.g(SourceScreen.AppSetting, tagMap, "ssc", tagMap);
    }

    public final void trackChat() {
        HashMap<String, Object> tagMap = new HashMap<>();
        // Chat is recorded under the DuringRound group rather than a screen of its own, like the
        // course map, leaderboard, ScoreGuideB and setting pages.
        tagMap.put("pgn", PageName.Chat.name());
        e.g(SourceScreen.DuringRound, tagMap, "ssc", tagMap);
    }

    public final void trackCourseMap() {
        HashMap<String, Object> tagMap = new HashMap<>();
        tagMap.put("pgn", PageName.CourseMap.name());
        e.g(SourceScreen.DuringRound, tagMap, "ssc", tagMap);
    }

    public final void trackHome() {
        HashMap<String, Object> tagMap = new HashMap<>();
        tagMap.put("pgn", PageName.Home.name());
        e.g(SourceScreen.Home, tagMap, "ssc", tagMap);
    }

    public final void trackLeaderBoard() {
        HashMap<String, Object> tagMap = new HashMap<>();
        tagMap.put("pgn", PageName.LeaderBoard.name());
        e.g(SourceScreen.DuringRound, tagMap, "ssc", tagMap);
    }

    public final void trackScoreGuideB() {
        HashMap<String, Object> tagMap = new HashMap<>();
        tagMap.put("pgn", PageName.ScoreGuideB.name());
        e.g(SourceScreen.DuringRound, tagMap, "ssc", tagMap);
    }

    public final void trackScoreManage() {
        HashMap<String, Object> tagMap = new HashMap<>();
        tagMap.put("pgn", PageName.ScoreManage.name());
        e.g(SourceScreen.ScoreManage, tagMap, "ssc", tagMap);
    }

    public final void trackRoundResult() {
        HashMap<String, Object> tagMap = new HashMap<>();
        // Unlike the other page methods, this one does not use e.g. It writes "ssc" itself as the
        // DuringRound name and adds a "cv" entry before sending.
        JSONObject jObject = new JSONObject();
        try {
            // JSONObject.put returns the object it was called on, so "cv" maps to jObject holding
            // "complete1" = 1. put declares JSONException, which is why the whole block sits in
            // the try.
            tagMap.put("cv", jObject.put("complete1", 1));
            tagMap.put("pgn", PageName.RoundResult.name());
            tagMap.put("ssc", SourceScreen.DuringRound.name());
            AnalyticsTracker.trackPageView(tagMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // === Search Course ===

    public final void trackCourseSelectName() {
        // Every method in this group pairs its own course-search page with the single SearchCourse
        // group. trackSetting and trackStartNewRound, further down, use DuringRound and
        // RoundPreparation instead.
        HashMap<String, Object> tagMap = new HashMap<>();
        tagMap.put("pgn", PageName.CourseSelectName.name());
        e.g(SourceScreen.SearchCourse, tagMap, "ssc", tagMap);
    }

    public final void trackCourseName() {
        HashMap<String, Object> tagMap = new HashMap<>();
        tagMap.put("pgn", PageName.CourseName.name());
        e.g(SourceScreen.SearchCourse, tagMap, "ssc", tagMap);
    }

    public final void trackCourseNearby() {
        HashMap<String, Object> tagMap = new HashMap<>();
        tagMap.put("pgn", PageName.CourseNearby.name());
        e.g(SourceScreen.SearchCourse, tagMap, "ssc", tagMap);
    }

    public final void trackSelectCourse() {
        HashMap<String, Object> tagMap = new HashMap<>();
        tagMap.put("pgn", PageName.SelectCourse.name());
        e.g(SourceScreen.SearchCourse, tagMap, "ssc", tagMap);
    }

    public final void trackSelectTee() {
        HashMap<String, Object> tagMap = new HashMap<>();
        tagMap.put("pgn", PageName.SelectTee.name());
        e.g(SourceScreen.SearchCourse, tagMap, "ssc", tagMap);
    }

    public final void trackCourseWideArea() {
        HashMap<String, Object> tagMap = new HashMap<>();
        tagMap.put("pgn", PageName.CourseWideArea.name());
        e.g(SourceScreen.SearchCourse, tagMap, "ssc", tagMap);
    }

    public final void trackCoursePrefecture() {
        HashMap<String, Object> tagMap = new HashMap<>();
        tagMap.put("pgn", PageName.CoursePrefecture.name());
        e.g(SourceScreen.SearchCourse, tagMap, "ssc", tagMap);
    }

    public final void trackSetting() {
        HashMap<String, Object> tagMap = new HashMap<>();
        tagMap.put("pgn", PageName.Setting.name());
        e.g(SourceScreen.DuringRound, tagMap, "ssc", tagMap);
    }

    public final void trackStartNewRound() {
        HashMap<String, Object> tagMap = new HashMap<>();
        // StartNewRound is the only page here paired with RoundPreparation.
        tagMap.put("pgn", PageName.StartNewRound.name());
        e.g(SourceScreen.RoundPreparation, tagMap, "ssc", tagMap);
    }
}
