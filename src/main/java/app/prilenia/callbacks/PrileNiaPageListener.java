package app.prilenia.callbacks;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import leaderboard.chat.LeaderboardChatFragment;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;

/**
 * Shows the bottom navigation only while the keyboard is not visible, hiding it otherwise.
 */
public final class PrileNiaPageListener implements ViewPager2.PageTransformer, KeyboardVisibilityEventListener {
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

    /**
     * The hole pager's transformer: the build this came from kept no body for it, so each page
     * stays where the pager lays it out.
     */
    @Override
    public final void transformPage(View page, float position) {
    }
}
