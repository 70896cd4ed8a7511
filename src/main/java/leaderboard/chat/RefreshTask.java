/*
 * Timer task whose every run asks its fragment for messages newer than the stored last date, using
 * offset -1.
 */
package leaderboard.chat;

import java.util.TimerTask;

public final class RefreshTask extends TimerTask {

    public final LeaderboardChatFragment fragment;

    public RefreshTask(LeaderboardChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.loadMessages(-1);
    }
}
