/*
 * Shows the current round's participants in a vertical list so one can be chosen, and hands the
 * choice back to the launching screen as an activity result. onCreate sets up the toolbar and user
 * info, then builds a MemberListAdapter. The adapter is seeded with the selection list passed in
 * the launching intent and filled from golfRound's leaderboard participants. The adapter's rows
 * call back into returnSelectedParticipant, which finishes with RESULT_OK only for a row that has
 * a name and a resolvable participant id. Each resume logs a member-list page view for analytics.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.activity.e;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.v_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.analytics.AnalyticsTracker;

import apiclient.ApiClientProvider;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseGolfRoundUserInfoActivity;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard.Participant;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;

/**
 * Member selection screen shown during round preparation.
 * The chosen participant is returned to the calling screen.
 */
public class MemberListActivity extends BaseGolfRoundUserInfoActivity {
    public static final int DEFAULT_PLAYER_INDEX = 0;

    public RestFulInterface restFulApi;
    public UserInfo userInfo;
    public MemberListAdapter adapter;
    public RecyclerView memberListRecyclerView;
    public MemberViewHolder addMemberViewHolder;
    public ProgressBar progressBar;
    public boolean hasChanges = false;
    public AnalyticsTracker analyticsTracker6;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_list);
        analyticsTracker6 = new AnalyticsTracker();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // rakUserInfo and golfRound come from the base activity and must already be set before
        // this runs.
        userInfo = rakUserInfo.getUserInfo();
        restFulApi = ApiClientProvider.createRestFulApi(this);

        // When the cached user has no id, the logged-in user's info is reset. The shared instance
        // and userInfo are re-read only if that reset reports success; otherwise the empty-id
        // userInfo is kept.
        if (userInfo.getUserId() == null || userInfo.getUserId().isEmpty()) {
            if (RakUserInfo.resetUserInfoOfLoggedUser(this)) {
                rakUserInfo = RakUserInfo.sharedInstance();
                userInfo = rakUserInfo.getUserInfo();
            }
        }

        memberListRecyclerView = findViewById(R.id.memberListRv);
        addMemberViewHolder = new MemberViewHolder(findViewById(R.id.addNewMemberContainer), false);
        progressBar = findViewById(R.id.progressBar5);

        MemberLayoutManager layoutManager = new MemberLayoutManager();
        memberListRecyclerView.setLayoutManager(layoutManager);
        // Keeps up to 20 off-screen row views bound, so scrolling back to them skips a rebind.
        memberListRecyclerView.setItemViewCacheSize(20);

        String pkg = getPackageName();
        // The key is prefixed with the package name. A missing extra gives null, which the adapter
        // treats as an empty list. The adapter compares entries with participant ids, index 0
        // marking the owner and later indexes partners.
        ArrayList<String> selectedNames = getIntent().getStringArrayListExtra(pkg + ".selectedNames");
        adapter = new MemberListAdapter(this, selectedNames);
        memberListRecyclerView.setAdapter(adapter);

        List<Participant> participants = golfRound.getLeaderboardInfo().getParticipantList();
        adapter.setMemberList(participants);

        addMemberViewHolder.updateButton.setOnClickListener(new com.google.android.material.textfield.c_2(14, this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar Up arrow behaves like Back. It finishes without setting a result, so the
        // caller sees the default RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();

        HashMap params = v_2.c(analyticsTracker6);
        // The page name goes in under "pgn"; the round-preparation source screen is passed along
        // with the "ssc" key.
        params.put("pgn", AnalyticsTracker.PageName.MemberList.name());
        e.g(AnalyticsTracker.SourceScreen.RoundPreparation, params, "ssc", params);
    }

    /**
     * resolveParticipantId may look the id up by name in the shared GolfRound and cache it on the
     * item. Example: name "Ken", topLabel empty, id resolves to "p7". The result then carries the
     * caller's currentPlayerIndex (-1 if the launching intent had none), "p7" and "Ken". With an
     * empty id, nothing happens and the screen stays open.
     */
    public final void returnSelectedParticipant(MemberViewHolder.MemberItem member) {
        String name = member.name;
        String participantId = member.resolveParticipantId();

        if (member.isPendingAdd() && !participantId.isEmpty()) {
            Intent data = new Intent();
            int player1Index = getIntent().getIntExtra("currentPlayerIndex", -1);
            data.putExtra("currentPlayerIndex", player1Index);
            data.putExtra("participantId", participantId);
            data.putExtra("participantName", name);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden bar takes no layout space.
     */
    public final void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
