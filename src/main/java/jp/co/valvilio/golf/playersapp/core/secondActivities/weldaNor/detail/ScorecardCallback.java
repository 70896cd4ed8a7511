/*
 * Turns a scorecard reply into the round shown on the detail screen. The GolfRound in the response
 * becomes the shared instance, after local fields of the previous shared round are copied onto it,
 * players are numbered and the facility info is filled in. The activity then reads that shared
 * round to draw its details and holes adapter and to set the visibility of its edit, delete,
 * leaderboard and chat sections. When the screen was opened from home, a ScoreHistory is also
 * built from the reply. Error replies show the server's message or a score-not-found dialog, and
 * transport failures show a connection message.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.detail;

import android.content.Context;
import android.support.v4.media.a_2;
import android.text.TextUtils;
import android.view.View;

import androidx.datastore.preferences.protobuf.i_2;

import app.api.RetryingCallback;
import app.dialogs.DialogUtils;
import app.scorecard.WeldaNorDetailAdapter;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.course.Course;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.TeeSet;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.leaderboard.LeaderboardInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.scoreHistory.ScoreHistory;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.scoreHistory.ScoreHistoryStats;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.ScorecardResponse;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public final class ScorecardCallback extends RetryingCallback<ScorecardResponse> {
    public final WeldaNorDetailActivity activity;

    /**
     * The superclass receives a plain Context, kept apart from the activity whose views and fields
     * are updated.
     */
    public ScorecardCallback(final WeldaNorDetailActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(final Response<ScorecardResponse> response) {
        this.activity.showLoading(false);

        if (response.isSuccessful()) {
            // A successful reply with a null body, a false status or null data changes nothing
            // beyond hiding loading.
            if (response.body() != null && response.body().status) {

                if (response.body().getData() != null) {
                    // The database round id, submitted flag and creator id are read from the
                    // current shared round because the response replaces that instance below.
                    // Without copying them first, the new round would keep whatever values the
                    // response carries.
                    final GolfRound currentRound = GolfRound.sharedInstance();
                    final long roundId = currentRound.getRoundIdOnDB();
                    final boolean isSubmitted = currentRound.isSubmitted();
                    final String creatorId = currentRound.getCreaterId();
                    final GolfRound scoreCardResponse = response.body().getData();
                    scoreCardResponse.setSubmitted(isSubmitted);
                    scoreCardResponse.setRoundIdOnDB(roundId);
                    scoreCardResponse.setCreaterId(creatorId);

                    // Only a screen opened from home builds its own ScoreHistory, from the reply
                    // plus the score id and score type it already holds. The round type intent
                    // extra falls back to -1 when it is absent.
                    if (activity.isRoundScoreFromHome) {
                        activity.scoreHistory = new ScoreHistory();
                        activity.scoreHistory.setScoreID(activity.scoreId);
                        activity.scoreHistory.setScoreType(activity.scoreType);
                        activity.scoreHistory.setRoundType(activity.getIntent().getIntExtra("roundType", -1));
                        activity.scoreHistory.setPuttsEnable(scoreCardResponse.getRound()
                                .getZenraVia().isPuttEnable());

                        activity.scoreHistory.setDate(scoreCardResponse.getRound()
                                .getZenraVia().getRoundDate());
                        final Course course = new Course();
                        course.setCourseId(scoreCardResponse.getRound().getCourseInfo().getCourseID());
                        course.setName(scoreCardResponse.getRound().getCourseInfo().getCourseName());
                        activity.scoreHistory.setCourse(course);
                        // The leaderboard is set only when the reply has one; otherwise the
                        // history is left without a leaderboard.
                        if (scoreCardResponse.getLeaderboardInfo() != null) {
                            final LeaderboardInfo leaderboard = new LeaderboardInfo();
                            leaderboard.setLeaderboardId(scoreCardResponse.getLeaderboardInfo().getLeaderboardID());
                            leaderboard.setName(scoreCardResponse.getLeaderboardInfo().getLeaderboardName());
                            activity.scoreHistory.setLeaderboard(leaderboard);
                        }
                        final ScoreHistoryStats stats = new ScoreHistoryStats();
                        // Stats carry a score only for the first player in the list. With a null
                        // or empty player list, an empty stats object is still set.
                        if (scoreCardResponse.getPlayers() != null && scoreCardResponse.getPlayers().size() > 0) {
                            stats.setScore(scoreCardResponse.getTotalScoreForPlayer(i_2
                                            .e(scoreCardResponse.getPlayers().get(0)),
                                    scoreCardResponse.getRound().getZenraVia().getRoundType()));
                        }
                        activity.scoreHistory.setStats(stats);
                    }

                    // Player numbers start at 1 and follow the response order, for example the
                    // third player gets 3. A null player list leaves nothing to number.
                    for (int i = 0; scoreCardResponse.getPlayers() != null && i < scoreCardResponse.getPlayers().size(); i++) {
                        final Player player = scoreCardResponse.getPlayers().get(i);
                        player.setPlayerNumber(i + 1);
                    }

                    // fill in the players' user ids
                    scoreCardResponse.fillUserId();

                    // The reverse holes flag lives on the round, but readers of FacilityInfo need
                    // it copied there, when there is one, before the round is shared.
                    if (scoreCardResponse.getRound().getZenraVia().getFacilityInfo() != null)
                        scoreCardResponse.getRound().getZenraVia().getFacilityInfo().setReverseHoles(
                                scoreCardResponse.getRound().isReverseHolesFlag());
                    // From here on, the activity and any other reader of
                    // GolfRound.sharedInstance() see the reply's round, so every adjustment above
                    // must happen before this call.
                    GolfRound.setInstance(scoreCardResponse);
                    activity.golfRound = GolfRound.sharedInstance();

                    // Tee sets from the combination set are stored by round type. FRONT9 stores
                    // only the front, BACK9 only the back, and _18HOLES both; any other type
                    // stores neither. A fresh FacilityInfo is installed first when the check below
                    // yields null, so the setters have an object to write to.
                    if (activity.golfRound.getRound().getCombinationSet() != null) {
                        if (a_2.k(activity.golfRound) == null) {
                            activity.golfRound.getRound().getZenraVia().setFacilityInfo(new FacilityInfo());
                        }
                        final Constants.RoundType roundType = GolfRound.getRoundType(activity.golfRound);
                        final TeeSet front9CourseId = (roundType == Constants.RoundType.FRONT9 || roundType == Constants.RoundType._18HOLES)
                                ? activity.golfRound.getRound().getCombinationSet().getFront() : null;
                        final TeeSet back9CourseId = (roundType == Constants.RoundType.BACK9 || roundType == Constants.RoundType._18HOLES)
                                ? activity.golfRound.getRound().getCombinationSet().getBack() : null;

                        if (front9CourseId != null)
                            activity.golfRound.getRound().getZenraVia().getFacilityInfo().setFront9Selected(front9CourseId);

                        if (back9CourseId != null)
                            activity.golfRound.getRound().getZenraVia().getFacilityInfo().setBack9Selected(back9CourseId);

                    }
                    // These calls and the adapter read activity.golfRound, so they run only after
                    // it is reassigned above.
                    activity.showScoreDetails();
                    activity.showRoundInfo();
                    final WeldaNorDetailAdapter adapter = new WeldaNorDetailAdapter(activity,
                            activity.golfRound);
                    activity.roundHoleDetails.setAdapter(adapter);
                    String courseId = null;

                    if (scoreCardResponse.getRound() != null && scoreCardResponse.getRound()
                            .getZenraVia() != null && a_2
                            .k(scoreCardResponse) != null)
                        courseId = scoreCardResponse.getRound().getZenraVia().getFacilityInfo().getFacilityID();

                    // A missing round or facility id, or the id "-1", is treated as having no
                    // facility. In that case editing is hidden, and the delete row loses its click
                    // listener and shows its description instead of its title. For example, a
                    // facility id of "-1" hides the edit section, while "12" shows it and makes
                    // delete clickable.
                    if (TextUtils.isEmpty(courseId) || "-1".equals(courseId)) {
                        activity.editScoreContainer.setVisibility(View.GONE);
                        activity.deleteContainer.setOnClickListener(null);
                        activity.deleteTitleLabel.setVisibility(View.GONE);
                        activity.deleteDescriptionLabel.setVisibility(View.VISIBLE);
                    } else {
                        activity.editScoreContainer.setVisibility(View.VISIBLE);
                        activity.deleteContainer.setOnClickListener(activity);
                        activity.deleteTitleLabel.setVisibility(View.VISIBLE);
                        activity.deleteDescriptionLabel.setVisibility(View.GONE);
                    }

                    // The leaderboard and chat history sections share the same leaderboard check,
                    // so they are always shown or hidden together.
                    activity.leaderboardContainer.setVisibility(activity.hasLeaderboard() ? View.VISIBLE : View.GONE);
                    activity.chatHistoryContainer.setVisibility(activity.hasLeaderboard() ? View.VISIBLE : View.GONE);

                }
            }

        } else {
            try {
                // The try-with-resources block closes the error body after it is read. A body that
                // is not JSON or lacks the needed field throws and is only logged, so no dialog
                // appears. A null error body also shows nothing.
                try (ResponseBody errorBody = response.errorBody()) {
                    if (errorBody != null) {
                        final JSONObject errorObj = new JSONObject(errorBody.string());
                        // The code match ignores case, so "score_not_found" also gets the
                        // localized not-found dialog, while any other code shows the server's
                        // message text.
                        if ("SCORE_NOT_FOUND".equalsIgnoreCase(errorObj.getString("code"))) {
                            DialogUtils.createOkMessageDialog(activity, R.string.error_message_score_not_found).show();
                        } else {
                            DialogUtils.createAppTitledDialog(activity, errorObj.getString("message")).show();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(final Call<ScorecardResponse> call, final Throwable t) {
        // Loading is hidden before the dialog, as on every path of onErrorResponse.
        this.activity.showLoading(false);
        // The connection problem dialog is created and shown.
        DialogUtils.createOkMessageDialog(this.activity, R.string.connection_problem_msg).show();
    }

}
