package app.prilenia.callbacks;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import leaderboard.chat.LeaderboardChatFragment;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;

/**
 * Shows the bottom navigation only while the page is not visible, hiding it otherwise.
 */
public final class PrileNiaPageListener implements ViewPager2.PageTransformer, kj.d_2 {
    public final RakPrileNiaActivity activity;

    public PrileNiaPageListener(RakPrileNiaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(boolean isVisible) {
        LeaderboardChatFragment chatFragment = activity.findChatFragment();
        // When the page becomes visible and the chat was at its bottom, the chat jumps to position
        // 0.
        if (chatFragment != null && chatFragment.isAtBottom() && isVisible) {
            chatFragment.scrollToPosition(0);
        }
        activity.bottomNavigation.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }
}
