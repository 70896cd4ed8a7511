package app.prilenia.callbacks;

import android.view.View;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import leaderboard.chat.LeaderboardChatFragment;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;

/**
 * Shows the bottom navigation only while the keyboard is not visible, hiding it otherwise.
 */
public final class PrileNiaPageListener implements KeyboardVisibilityEventListener {
    public final RakPrileNiaActivity activity;

    public PrileNiaPageListener(RakPrileNiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onVisibilityChanged(boolean isVisible) {
        LeaderboardChatFragment chatFragment = activity.findChatFragment();
        // When the keyboard opens and the chat was at its bottom, the chat jumps to position 0.
        if (chatFragment != null && chatFragment.isAtBottom() && isVisible) {
            chatFragment.scrollToPosition(0);
        }
        activity.bottomNavigation.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }
}
