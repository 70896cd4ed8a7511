/*
 * Lets the user fill up to four player slots for an event round, working on a private copy of the
 * round's players. Empty slots open the participant list, and the result is written back into the
 * copy; filled slots offer removal. Continue numbers the copy, hands it to the round, and then
 * either starts score input or returns a result, depending on how the screen was opened.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.measurement.v_2;

import java.util.ArrayList;
import java.util.HashMap;

import app.analytics.AnalyticsTracker;
import app.callbacks.ClickDispatcher;
import app.dialogs.DialogUtils;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseGolfRoundUserInfoActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;

/**
 * Players of an event round: up to four slots, each filled with a participant of the event picked
 * in MemberListActivity. A filled slot asks whether to remove its player. Opened from the round
 * setup (continue starts the score input) or from the score input (the result goes back).
 */
public class LeaderboardMemberSettingActivity extends BaseGolfRoundUserInfoActivity {

    /**
     * onActivityResult matches this request code to recognise the participant list's answer.
     */
    public static final int REQUEST_MEMBER = 1;

    /**
     * The players being set, written to the round when the screen continues.
     */
    public ArrayList<Player> cachedPlayers;
    /**
     * Slot views, indexed 0 to 3; refreshPlayers writes names into them in list order.
     */
    public TextView[] playerViews;
    public boolean guestMode;
    /**
     * True unless the caller passes false. It chooses between starting score input and returning a
     * result, on both continue and back.
     */
    public boolean lateralMenuModeOff;
    public AnalyticsTracker analytics;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboard_member_setting);
        analytics = new AnalyticsTracker();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        lateralMenuModeOff = getIntent().getBooleanExtra("scoreTrackerLateralMenuModeIsOFF", true);
        guestMode = getIntent().getBooleanExtra("guestMode", false);

        // A shallow copy: edits to the list do not reach the round until continue, though the
        // Player objects are shared. A null player list throws NullPointerException.
        cachedPlayers = new ArrayList<>(golfRound.getPlayers());
        playerViews = new TextView[]{findViewById(R.id.player1Text), findViewById(R.id.player2Text),
                findViewById(R.id.player3Text), findViewById(R.id.player4Text)};
        playerViews[0].setOnClickListener(view -> onSlotClicked(0));
        playerViews[1].setOnClickListener(view -> onSlotClicked(1));
        playerViews[2].setOnClickListener(new ClickDispatcher(11, this));
        playerViews[3].setOnClickListener(view -> onSlotClicked(3));
        findViewById(R.id.continueButton).setOnClickListener(view -> saveAndContinue());
        refreshPlayers();
    }

    /**
     * A filled slot asks to remove its player; an empty one picks a participant.
     */
    public final void onSlotClicked(int slot) {
        // Slots fill from the front, so an index below the size means a player is there. Example:
        // with two players, slot 1 opens removal and slot 3 opens the list.
        if (cachedPlayers.size() > slot) {
            showRemovePlayerDialog(slot);
        } else {
            openMemberList(slot);
        }
    }

    /**
     * Opens the event's participant list; the participants already set are sent so that they are
     * shown as chosen.
     */
    public final void openMemberList(int slot) {
        ArrayList<String> selected = new ArrayList<>();
        for (Player player : cachedPlayers) {
            // Each entry is a participant ID.
            selected.add(player.getParticipantID());
        }
        Intent intent = new Intent(this, MemberListActivity.class);
        intent.putStringArrayListExtra(getPackageName() + ".selectedNames", selected);
        // onActivityResult reads the slot back from the result under the same key.
        intent.putExtra("currentPlayerIndex", slot);
        startActivityForResult(intent, REQUEST_MEMBER);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public final void showRemovePlayerDialog(int slot) {
        DialogUtils.createOptionalTitleDialog(this, getString(R.string.remove_player),
                getString(R.string.remove_player_confirm), getString(R.string.delete),
                getString(R.string.cancel), (dialog, which) -> {
                    // Removing by index shifts later players one slot up. The round's player list
                    // is untouched, but the change is recorded on the round at once.
                    cachedPlayers.remove(slot);
                    golfRound.addRecentRoundChange(Constants.PLAYER_REMOVED_ROUND_CHANGE);
                    refreshPlayers();
                }, null).show();
    }

    public final void refreshPlayers() {
        for (int i = 0; i < playerViews.length; i++) {
            // Unfilled slots are cleared to empty text.
            playerViews[i].setText(i < cachedPlayers.size() ? cachedPlayers.get(i).getParticipantName() : "");
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MEMBER && resultCode == Activity.RESULT_OK && data != null) {
            // Defaults to -1 when the extra is missing, and that falls through to appending.
            int slot = data.getIntExtra("currentPlayerIndex", -1);
            Player player = Player.createPlayerFromParticipant(data.getStringExtra("participantName"),
                    data.getStringExtra("participantId"));
            if (slot == 0) {
                // Only the first slot takes the course's selected teebox.
                player.setTeebox(golfRound.getRound().getCourseInfo().getSelectedTeebox());
            }
            // Example: with two players, a result for slot 3 is appended at index 2, so the new
            // player appears in the third view, not the fourth.
            if (slot >= 0 && slot < cachedPlayers.size()) {
                cachedPlayers.set(slot, player);
            } else {
                cachedPlayers.add(player);
            }
            golfRound.addRecentRoundChange(Constants.FRIEND_PLAYER_ADDED_ROUND_CHANGE);
            refreshPlayers();
        }
    }

    /**
     * The event round needs its first player; the players are numbered in slot order and given to
     * the round. From the round setup the score input starts; otherwise the screen returns.
     */
    public final void saveAndContinue() {
        // With no players, nothing is written to the round.
        if (cachedPlayers.isEmpty()) {
            DialogUtils.createTitledMessageOkDialog(this, getString(R.string.set_your_name), "", R.string.got_it).show();
            return;
        }
        // Numbers start at 1 and follow list order; three players get 1, 2 and 3.
        for (int i = 0; i < cachedPlayers.size(); i++) {
            cachedPlayers.get(i).setPlayerNumber(i + 1);
        }
        // Another copy, so later edits to cachedPlayers do not change the round's list.
        golfRound.setPlayers(new ArrayList<>(cachedPlayers));
        if (lateralMenuModeOff) {
            // Recent changes are cleared only on this path; when the screen returns instead, they
            // stay on the round for the caller.
            golfRound.removeAllRecentRoundChanges();
            Intent intent = new Intent(this, RakPrileNiaActivity.class);
            intent.putExtra("guestMode", guestMode);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
        // Runs on both paths, after finish on the return path.
        attemptSyncRound();
    }

    @Override
    public final void onBackPressed() {
        // From round setup no result is set. Otherwise the result is OK only when the screen was
        // opened from score input. Edits in the copy are dropped, though any round changes
        // recorded meanwhile stay.
        if (!lateralMenuModeOff) {
            setResult(getIntent().getBooleanExtra("openFromScoreInput", false) ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        }
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        HashMap params = v_2.c(analytics);
        params.put("pgn", AnalyticsTracker.PageName.MemberSettingEvent.name());
        androidx.activity.e.g(AnalyticsTracker.SourceScreen.RoundPreparation, params, "ssc", params);
    }
}
