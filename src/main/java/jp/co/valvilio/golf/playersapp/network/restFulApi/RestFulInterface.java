/*
 * Declares the Retrofit endpoints of the app's own REST API, each path resolved against the base
 * URL of the Retrofit instance that creates this interface. Most methods return Call, which the
 * caller runs with enqueue or execute. The shot-search, stats and club-detail methods return
 * RxJava Single or Completable, so that Retrofit instance needs an RxJava call adapter. Request
 * bodies are plain Strings, so callers serialize the JSON themselves and the configured converter
 * must be able to write a String. Some paths have two declarations, a Call and a Single variant,
 * which differ in return type and sometimes in parameters.
 */
package jp.co.valvilio.golf.playersapp.network.restFulApi;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Map;

import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.AreasResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.CitiesResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.stats.StatsClubsResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.BasicResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.SaveScoresResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.ScoreHistoryResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.ScorecardResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.StatsResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.UserResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.chat.LeaderboardChatResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.chat.TotalLiveScoreCommentsResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.club.ClubsResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.club.MyClubResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.clubDetail.ClubDetailsResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.clubDetail.UserShotSearchResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses.CourseInfoResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses.CourseListResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.courses.CoursesPlayedWithYearsResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.leaderboard.JoinAsGalleryResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.leaderboard.LeaderboardRankingResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.leaderboard.LeaderboardResponse;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.leaderboard.ParticipantsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface RestFulInterface {

    @POST("api/authorize")
    Call<UserResponse> authorize(@Body String body);

    /**
     * PUT, GET, POST and DELETE on this same participants path edit, list, add and remove
     * participants for one leaderboard.
     */
    @PUT("api/leaderboards/{leaderboard_id}/participants")
    Call<ParticipantsResponse> editParticipant(
            @Path("leaderboard_id") String leaderboard_id,
            @Body String data
    );

    @POST("api/leaderboards/{leaderboard_id}/join")
    Call<JoinAsGalleryResponse> joinAsGallery(
            @Path("leaderboard_id") String leaderboard_id,
            @Body String data
    );

    @GET("api/leaderboards/{leaderboard_id}/participants")
    Call<ParticipantsResponse> getParticipants(
            @Path("leaderboard_id") String leaderboard_id
    );

    @POST("api/leaderboards/{leaderboard_id}/participants")
    Call<ParticipantsResponse> addParticipant(
            @Path("leaderboard_id") String leaderboard_id,
            @Body String data
    );

    @POST("api/leaderboards/{leaderboard_id}/chats/messages")
    Call<BasicResponse> sendLeaderboardChatMessage(
            @Path("leaderboard_id") String leaderboard_id,
            @Body String data
    );

    @HTTP(method = "DELETE", path = "api/leaderboards/{leaderboard_id}/participants", hasBody = true)
    Call<ParticipantsResponse> deleteParticipant(
            @Path("leaderboard_id") String leaderboard_id,
            @Body String data
    );

    @GET("api/user_shots/search")
    Single<UserShotSearchResponse> getTrackingHistory(
            @Query("score_id") String scoreId,
            @Query("facility_id") Integer facilityId,
            @Query("score_type") String scoreType,
            @Query("club") String club,
            @Query("year") String year,
            @Query("months") String months,
            @Query("rounds") String round,
            @Query("limit") Integer limit,
            @Query("offset") Integer offset
    );

    /**
     * Completable discards the response body and signals only success or error; the shot id
     * travels as a query parameter rather than in the path.
     */
    @DELETE("api/user_shots")
    Completable deleteUserShot(
            @Query("shot_id") Long shotId
    );

    /**
     * The leaderboard id here is an Integer while the other leaderboard calls take a String; the
     * primitive limit and page are always sent, even when zero.
     */
    @GET("api/leaderboards/{leaderboard_id}/chats")
    Call<LeaderboardChatResponse> getLeaderboardChat(
            @Path("leaderboard_id") Integer leaderboard_id,
            @Query("last_date") String last_date,
            @Query("limit") int limit,
            @Query("page") int page
    );

    @GET("api/leaderboards/{leaderboard_id}")
    Call<LeaderboardResponse> getLeaderboard(
            @Path("leaderboard_id") String leaderboard_id
    );

    @GET("api/users")
    Call<UserResponse> getUser();

    /**
     * The path keeps its trailing slash, so the request goes to "api/leaderboards/" exactly as
     * written.
     */
    @POST("api/leaderboards/")
    Call<LeaderboardResponse> createLeaderboard(
            @Body String data
    );

    @PUT("api/leaderboards/{leaderboard_id}")
    Call<LeaderboardResponse> editLeaderboard(
            @Path(value = "leaderboard_id") String leaderboard_id,
            @Body String data
    );

    @POST("api/leaderboards/auth")
    Call<LeaderboardResponse> joinToLeaderboard(
            @Body String data
    );

    @POST("api/leaderboards/fuzzysearch")
    Call<BasicResponse> makeFuzzySearch(
            @Body String data
    );

    /**
     * Without hasBody this DELETE carries no body, unlike deleteParticipant and deleteScore.
     */
    @HTTP(method = "DELETE", path = "api/leaderboards/{leaderboard_id}")
    Call<BasicResponse> deleteLeaderboard(
            @Path("leaderboard_id") String leaderboard_id
    );

    @GET("api/leaderboards/{leaderboard_id}/ranking")
    Call<LeaderboardRankingResponse> getLeaderboardRanking(
            @Path("leaderboard_id") String leaderboard_id
    );

    @POST("api/scoring/scores")
    Call<SaveScoresResponse> saveScores(
            @Body String body
    );

    @PUT("api/scoring/scores/{score_id}")
    Call<BasicResponse> editScores(
            @Path("score_id") String score_id,
            @Body String body
    );

    /**
     * The String filters are dropped when null, while the primitive page and limit are always
     * present in the query.
     */
    @GET("api/scoring/history")
    Call<ScoreHistoryResponse> getScoreHistoryList(
            @Query("facility_id") String facilityId,
            @Query("year") String year,
            @Query("months") String months,
            @Query("page") int page,
            @Query("limit") int limit
    );

    /**
     * Same path as getStats, but score_type is a String here and an extra club filter is
     * available.
     */
    @GET("api/scoring/stats")
    Single<StatsResponse> getStatsRx(
            @Query("graph") String graph,
            @Query("rounds") String rounds,
            @Query("facility_id") String facilityId,
            @Query("months") String months,
            @Query("year") String year,
            @Query("round_id") String round_id,
            @Query("score_type") String score_type,
            @Query("club") String club
    );

    /**
     * score_type is an Integer here, and there is no club parameter, so club filtering needs the
     * Rx variant.
     */
    @GET("api/scoring/stats")
    Call<StatsResponse> getStats(
            @Query("graph") String graph,
            @Query("rounds") String rounds,
            @Query("facility_id") String facilityId,
            @Query("months") String months,
            @Query("year") String year,
            @Query("round_id") String round_id,
            @Query("score_type") Integer score_type
    );

    @GET("api/courses/selector")
    Call<CourseListResponse> getCourseList(
            @QueryMap Map<String, String> mapQuery
    );

    /**
     * Shares its path with getCoursesPlayedAndYearsRx; limit is a String, so a null limit is
     * omitted rather than defaulted.
     */
    @GET("api/courses/users/played")
    Call<CoursesPlayedWithYearsResponse> getCoursesPlayedAndYears(
            @Query("limit") String limit, @Query(value = "score_type") String score_type
    );

    @GET("api/courses/users/played")
    Single<CoursesPlayedWithYearsResponse> getCoursesPlayedAndYearsRx(
            @Query("limit") String limit, @Query(value = "score_type") String score_type
    );

    /**
     * The year filter is sent under the singular name "year" even though the parameter is called
     * years.
     */
    @GET("api/stats/clubs")
    Call<StatsClubsResponse> getStatsClubs(
            @Query("score_id") String score_id,
            @Query("facility_id") String facy_id,
            @Query("score_type") Integer score_type,
            @Query("year") String years,
            @Query("months") String months,
            @Query("rounds") String rounds
    );

    /**
     * The primitive boolean is always sent as "true" or "false", while a null green_id is omitted.
     */
    @GET("api/courses/{course_id}/gps")
    Call<CourseInfoResponse> getCourseGPS(
            @Path("course_id") String course_id,
            @Query("reverse_holes") boolean reverse_holes,
            @Query("green_id") String green_id
    );

    @GET("api/clubs")
    Call<ClubsResponse> getClubs();

    @GET("api/clubs/my_clubs")
    Call<MyClubResponse> getMyClubs();

    @PUT("api/clubs/my_clubs")
    Call<MyClubResponse> saveMyClubs(@Body String body);

    @GET("api/countries/{country_id}/areas")
    Call<AreasResponse> getAreas(
            @Path("country_id") String country_id
    );

    @GET("api/countries/{country_id}/areas/{area_id}/cities")
    Call<CitiesResponse> getCities(
            @Path("country_id") String country_id,
            @Path("area_id") String area_id
    );

    @HTTP(method = "DELETE", path = "api/scoring/scores/{score_id}", hasBody = true)
    Call<BasicResponse> deleteScore(
            @Path("score_id") String score_id,
            @Body String body
    );

    /**
     * Sends last_date only when non-null, so a null value asks for totals without that bound.
     */
    @GET("api/leaderboards/{leaderboard_id}/chats/totals")
    Call<TotalLiveScoreCommentsResponse> getLeaderboardChatsTotals(
            @Path("leaderboard_id") String leaderboard_id,
            @Query("last_date") String last_date
    );

    /**
     * The int scoreId is always sent; the String parameters drop out when null.
     */
    @GET("api/scoring/scorecard")
    Call<ScorecardResponse> getScorecard(
            @Query("score_id") int scoreId,
            @Query("score_type") String scoreType,
            @Query("only_score_id") String onlyScoreId
    );

    @POST("api/leaderboards/{leaderboard_id}/holes")
    Call<BasicResponse> updateHoleScore(
            @Path("leaderboard_id") String leaderboard_id,
            @Body String data
    );

    /**
     * Every filter is an optional String, so any subset can be passed and the rest left null.
     */
    @GET("api/stats/club_details")
    Single<ClubDetailsResponse> getClubDetails(
            @Query(value = "score_id") String score_id,
            @Query(value = "facility_id") String facility_id,
            @Query(value = "score_type") String score_type,
            @Query(value = "club") String club,
            @Query(value = "year") String year,
            @Query(value = "months") String months,
            @Query(value = "rounds") String rounds
    );
}
