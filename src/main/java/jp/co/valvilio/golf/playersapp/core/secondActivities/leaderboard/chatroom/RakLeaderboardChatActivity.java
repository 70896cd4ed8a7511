/*
 * Shows the chat for the current round's leaderboard on its own screen. onCreate adds a single
 * LeaderboardChatFragment and starts its refresh with the leaderboard ID, or an empty string when
 * the round has no leaderboard info. The toolbar's up arrow closes the screen with a slide-out
 * animation. Each resume records a ChatHistory page view.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.chatroom;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.e;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.measurement.v_2;

import java.util.HashMap;

import app.analytics.AnalyticsTracker;
import leaderboard.chat.LeaderboardChatFragment;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseGolfRoundActivity;

public class RakLeaderboardChatActivity extends BaseGolfRoundActivity {

    public LeaderboardChatFragment chatFragment;
    public AnalyticsTracker analyticsTracker4;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rak_leaderboard_chat_room);

        analyticsTracker4 = new AnalyticsTracker();

        Toolbar myToolbar = findViewById(R.id.topAppBar);
        setSupportActionBar(myToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            android.support.v4.media.a_2.l(actionBar, true, true);
        }

        // The fragment is created only when the layout has the chat container; an
        // IllegalStateException from the transaction or the refresh start is printed and the
        // screen stays without chat.
        if (findViewById(R.id.chatRoomContainer) != null) {
            try {
                chatFragment = LeaderboardChatFragment.newBlockedInstance(golfRound);
                FragmentManager fragmentManager = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.add(R.id.chatRoomContainer, chatFragment);
                fragmentTransaction.commit();
                // A round without leaderboard info still starts the refresh, passing an empty ID.
                chatFragment.startRefresh(golfRound.getLeaderboardInfo() != null ?
                        golfRound.getLeaderboardInfo().getLeaderboardID() : "");
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        // overridePendingTransition follows finish() so the slide animation applies to this
        // closing screen rather than the default one.
        if (i == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The page name and source screen are set again on every resume, so each return to this
        // screen is recorded.
        HashMap<String, String> data = v_2.c(analyticsTracker4);
        data.put("pgn", AnalyticsTracker.PageName.ChatHistory.name());
        e.g(AnalyticsTracker.SourceScreen.ScoreManage, data, "ssc", data);
    }
}
