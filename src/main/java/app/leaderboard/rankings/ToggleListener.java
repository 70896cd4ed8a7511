/*
 * Routes a CompoundButton's checked change to one of four jobs chosen by key: re-sorting the
 * leaderboard, setting the double-par setup flag, saving the putt setting, or showing or masking
 * the login password. Each branch reads its owner's public fields directly, so those fields must
 * be set before the button can fire.
 */
package app.leaderboard.rankings;

import android.content.SharedPreferences;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import app.location.AppPreferences;
import jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup.HandicapSettingActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakZenraViaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.leaderboard.LeaderboardRankPlayer;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.leaderboard.LeaderboardRanking;
import jp.co.valvilio.sdtd.user.ui.PasswordLoginActivity;

/**
 * Handles checked-state changes for several screens; the key selects which owner is updated.
 */
public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {

	/**
	 * Its type depends on key: 0 LeaderboardFragment, 1 HandicapSettingActivity, 2
	 * RakZenraViaActivity, anything else PasswordLoginActivity; a mismatch throws
	 * ClassCastException.
	 */
	public final Object callBack;
	public final int key;

	public ToggleListener(int key, Object callBack) {
		this.callBack = callBack;
		this.key = key;
	}

	@Override
	public final void onCheckedChanged(CompoundButton view, boolean checked) {
		switch (this.key) {
			case 0:
				// Re-sorts the ranking the fragment already holds and swaps in a new adapter; no
				// request is made, and nothing happens before the first successful load sets
				// ranking.
				LeaderboardFragment fragment = ((LeaderboardFragment) this.callBack);
				LeaderboardRanking ranking = fragment.ranking;
				if (ranking != null) {
					boolean isHandicapSystem = ranking.getLeaderboard().getHandicapSetting().isHandicapSystem();
					List<LeaderboardRankPlayer> players = fragment.ranking.getPlayers();
					Collections
							.sort(
									players,
									checked ? LeaderboardRankPlayer.NET_COMPARATOR : LeaderboardRankPlayer.SCORE_COMPARATOR
							);

					// Net display reads the switch's state rather than checked. The two agree
					// while this listener sits on netSwitch, as the fragment sets it up.
					RecyclerView.Adapter leaderboardListAdapter = new LeaderboardAdapter(
							fragment.ranking,
							players,
							fragment.netSwitch.isChecked() && isHandicapSystem,
							fragment.golfRound
					);
					fragment.playerList.setAdapter(leaderboardListAdapter);
				}
				break;
			// The new state is written straight into the leaderboard setup of the activity's
			// round.
			case 1:
				((HandicapSettingActivity) this.callBack).golfRound.getLeaderboardInfo().getLeaderboardSetup()
						.setDoubleParSelected(checked);
				break;
			case 2:
				RakZenraViaActivity activity = (RakZenraViaActivity) callBack;
				// This reads rightToggle's own state rather than the checked argument, so the
				// listener is expected to sit on that toggle.
				activity.golfRound.getRound().getZenraVia().setPuttEnable(activity.binding.rightToggle
						.isChecked());
				activity.golfRound.addRecentRoundChange(Constants.ENABLE_DISABLE_SCORES_ROUND_CHANGE);
				// Only outside hole-by-hole editing is the choice also stored under the
				// puttsPreferences key in the app preferences.
				if (!activity.editHoleByHole) {
					AppPreferences appPreferences = activity.preferences;
					boolean enablePutts = activity.binding.rightToggle.isChecked();
					SharedPreferences.Editor editor = appPreferences.prefs.edit();
					editor.putBoolean("puttsPreferences", enablePutts);
					editor.apply();
					editor.commit();
				}
				break;
			default:
				final PasswordLoginActivity loginActivity = (PasswordLoginActivity) this.callBack;
				// Checked removes the transformation so the password shows as plain text, and
				// unchecked masks it again.
				loginActivity.passwordField
						.setTransformationMethod(!checked ? new PasswordTransformationMethod() : null);
				// The cursor is placed after the last character once the transformation has
				// changed.
				loginActivity.passwordField
						.setSelection(loginActivity.passwordField.getText().length());
				break;
		}
	}
}
