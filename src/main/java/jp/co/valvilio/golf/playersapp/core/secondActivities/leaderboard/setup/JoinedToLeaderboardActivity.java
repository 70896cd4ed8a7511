/*
 * Lets a user who found an event join it either as a player or as gallery. The gallery path sends
 * a join request for the round's leaderboard ID. On a successful body with data, its handler
 * replaces the round's players with the single returned participant and opens the gallery screen,
 * then reports the outcome either way.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsTracker;
import app.api.RetryingCallback;
import app.callbacks.ClickDispatcher;
import app.clicks.CheckInCloseListener;
import app.golf.screens.ResultDispatcher;

import apiclient.ApiClientProvider;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseGolfRoundActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.gallery.LeaderboardGalleryActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard.Participant;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.response.leaderboard.JoinAsGalleryResponse;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Shown after an event was found by its event ID: the user joins it as a player (round setup for
 * the event) or as gallery (watches the event's map, ranking and chat).
 */
public class JoinedToLeaderboardActivity extends BaseGolfRoundActivity {

    public static final int DEFAULT_INT = 0;

    public AnalyticsTracker analyticsParams;

    /**
     * Passed on to the round setup when joining as a player.
     */
    public boolean guestMode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joined_to_leaderboard);
        analyticsParams = new AnalyticsTracker();
        // When the extra is absent, guest mode is off.
        guestMode = getIntent().getBooleanExtra("guestMode", false);

        findViewById(R.id.joinAsPlayerButton).setOnClickListener(new CheckInCloseListener(9, this));
        findViewById(R.id.joinAsGalleryButton).setOnClickListener(new ClickDispatcher(10, this));
    }

    /**
     * Joins the event as gallery; once the server has made the viewer a participant, the viewer
     * becomes the round's only player and the event is opened for watching.
     */
    public final void joinLeaderboard() {
        // Needs leaderboard info already on the shared round; null info throws
        // NullPointerException here, before any request is sent.
        String leaderboardId = golfRound.getLeaderboardInfo().getLeaderboardID();
        // The request body is an empty JSON object; only the first argument carries the
        // leaderboard ID.
        ApiClientProvider.getRestApi(this).joinAsGallery(leaderboardId, "{}").enqueue(new JoinLeaderboardHandler(this));
    }

    /**
     * Takes the server's answer to the gallery join; any failure shows the join error.
     */
    public static final class JoinLeaderboardHandler extends RetryingCallback<JoinAsGalleryResponse> {

        /**
         * The handler is static but holds the activity strongly until the call completes.
         */
        public final JoinedToLeaderboardActivity activity;

        public JoinLeaderboardHandler(JoinedToLeaderboardActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public void onErrorResponse(Response<JoinAsGalleryResponse> response) {
            JoinAsGalleryResponse body = response.body();
            // A failure is any of these: a status outside 2xx, a missing body, a false status flag
            // in the body, or no participant data.
            boolean failed = !response.isSuccessful() || body == null || !body.isStatus() || body.getData() == null;
            if (!failed) {
                Participant viewer = body.getData();
                List<Player> players = new ArrayList<>();
                // Any players already on the round are dropped, and the viewer becomes the only
                // entry of a fresh list.
                players.add(Player.createPlayerFromParticipant(viewer.getName(), viewer.getParticipantId()));
                activity.golfRound.setPlayers(players);
                activity.startActivity(new Intent(activity, LeaderboardGalleryActivity.class));
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
            // Also reached on success, with false, so the dispatcher sees every outcome.
            report(failed);
        }

        @Override
        public void onFailure(Call<JoinAsGalleryResponse> call, Throwable t) {
            // A transport failure is reported the same way as a rejected response.
            report(true);
        }

        private void report(boolean failed) {
            try {
                // Exceptions from the dispatcher are printed and caught here, so they do not
                // propagate out of the callback.
                new ResultDispatcher(3, this).accept(failed);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
