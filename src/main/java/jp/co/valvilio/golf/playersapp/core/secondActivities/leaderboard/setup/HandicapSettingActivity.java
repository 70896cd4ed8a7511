/*
 * Edits the Peoria, handicap-limit and double-par options of the leaderboard setup on the shared
 * golf round. onCreate copies the current setup into the switches and radio buttons when a setup
 * exists. Each listener then writes its change straight into golfRound's LeaderboardSetup, so
 * there is no separate save step and leaving just finishes the screen. Back and up navigation are
 * blocked with a dialog while the handicap-limit switch is on but no limit is chosen.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.leaderboard.setup;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.analytics.AnalyticsTracker;
import app.dialogs.DialogUtils;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.HashMap;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseGolfRoundActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard.LeaderboardSetup;

public class HandicapSettingActivity extends BaseGolfRoundActivity {

    public static final int defaultFlag = 0;

    public SwitchMaterial puttsSwitch;
    public SwitchMaterial handicapLimitSwitch;
    public RadioButton option36Button;
    public RadioButton option54Button;
    public SwitchMaterial doubleParSwitch;
    public AnalyticsTracker analytics;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handicap_setting);
        analytics = new AnalyticsTracker();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        puttsSwitch = findViewById(R.id.puttsSwitch);
        handicapLimitSwitch = findViewById(R.id.handicapLimitSwitch);
        doubleParSwitch = findViewById(R.id.doubleParSwitch);
        option36Button = findViewById(R.id.Option_36);
        option54Button = findViewById(R.id.Option_54);

        // When there is no leaderboard info or setup, the controls keep their layout defaults.
        if (golfRound.getLeaderboardInfo() != null && golfRound.getLeaderboardInfo().getLeaderboardSetup() != null) {
            LeaderboardSetup leaderboardSetup = golfRound.getLeaderboardInfo().getLeaderboardSetup();

            puttsSwitch.setChecked(leaderboardSetup.isPeoriaSelected());

            // setClickable rather than setEnabled: the dependent switch still draws normally but
            // ignores taps while Peoria is off.
            handicapLimitSwitch.setClickable(leaderboardSetup.isPeoriaSelected());
            doubleParSwitch.setChecked(leaderboardSetup.isPeoriaSelected());
            // Any limit other than None turns the switch on and enables both radios. Only _36 or
            // _54 gets a radio checked.
            handicapLimitSwitch.setChecked(leaderboardSetup.getHandicapLimitEnum() != Constants.HandicapLimit.None);

            option36Button.setEnabled(leaderboardSetup.getHandicapLimitEnum() != Constants.HandicapLimit.None);
            option54Button.setEnabled(leaderboardSetup.getHandicapLimitEnum() != Constants.HandicapLimit.None);

            if (leaderboardSetup.getHandicapLimitEnum() == Constants.HandicapLimit._36) {
                option36Button.setChecked(true);
            } else if (leaderboardSetup.getHandicapLimitEnum() == Constants.HandicapLimit._54) {
                option54Button.setChecked(true);
            }

            // This later call sets the double-par switch's displayed state from
            // isDoubleParSelected.
            doubleParSwitch.setChecked(leaderboardSetup.isDoubleParSelected());
            doubleParSwitch.setClickable(leaderboardSetup.isPeoriaSelected());
        }

        // The putts switch turns Peoria on and off; the dependent switches follow but keep their
        // checked state.
        puttsSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            if (!isChecked) {
                golfRound.getLeaderboardInfo().getLeaderboardSetup().setPeoriaSelected(false);
                handicapLimitSwitch.setClickable(false);
                doubleParSwitch.setClickable(false);
            } else {
                golfRound.getLeaderboardInfo().getLeaderboardSetup().setPeoriaSelected(true);
                handicapLimitSwitch.setClickable(true);
                doubleParSwitch.setClickable(true);
            }
        });

        // The listeners are attached after the initial setChecked calls, so restoring state above
        // does not write back into the setup.
        handicapLimitSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> handleHandicapLimitSwitch(buttonView, isChecked));

        // Mirrors the switch state into the setup's double-par flag.
        doubleParSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (!isChecked) {
                golfRound.getLeaderboardInfo().getLeaderboardSetup().setDoubleParSelected(false);
            } else {
                golfRound.getLeaderboardInfo().getLeaderboardSetup().setDoubleParSelected(true);
            }
        });

        // Click listeners, not check listeners, are used here, so the setChecked calls in
        // handleHandicapLimitSwitch do not re-enter them.
        option36Button.setOnClickListener(v -> {
            golfRound.getLeaderboardInfo().getLeaderboardSetup().setHandicapLimit(Constants.HandicapLimit._36);
        });

        option54Button.setOnClickListener(view -> {
            golfRound.getLeaderboardInfo().getLeaderboardSetup().setHandicapLimit(Constants.HandicapLimit._54);
        });
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up goes through onBackPressed so the missing-limit check applies to it too.
        if (id == android.R.id.home) { //When press back button
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        // For example, if the switch is on while the stored limit is None, the dialog shows and
        // the screen stays open. Otherwise it closes with the slide animation.
        if (this.handicapLimitSwitch.isChecked() && this.golfRound.getLeaderboardInfo().getLeaderboardSetup().getHandicapLimitEnum() == Constants.HandicapLimit.None) {
            DialogUtils.createTitledMessageOkDialog(this, getString(R.string.select_handicap_limit), "", R.string.got_it).show();
        } else {
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        HashMap<String, Object> params = new HashMap<>();
        params.put("pgn", AnalyticsTracker.PageName.HandicapSetting.name());
        params.put("ssc", AnalyticsTracker.SourceScreen.RoundPreparation.name());
        AnalyticsTracker.trackPageView(params);
    }

    /**
     * Turning the switch off stores None and unchecks and disables both radios. Turning it on
     * stores _36 as the default, enables both radios and checks 36. The id check limits this to
     * the handicap-limit switch.
     */
    private void handleHandicapLimitSwitch(CompoundButton view, boolean isChecked) {
        if (view.getId() == R.id.handicapLimitSwitch) {
            if (!isChecked) {
                golfRound.getLeaderboardInfo().getLeaderboardSetup().setHandicapLimit(Constants.HandicapLimit.None);
                option36Button.setChecked(false);
                option54Button.setChecked(false);
                option36Button.setEnabled(false);
                option54Button.setEnabled(false);
            } else {
                golfRound.getLeaderboardInfo().getLeaderboardSetup().setHandicapLimit(Constants.HandicapLimit._36);

                option36Button.setEnabled(true);
                option54Button.setEnabled(true);
                golfRound.getLeaderboardInfo().getLeaderboardSetup().setHandicapLimit(Constants.HandicapLimit._36);
                option36Button.setChecked(true);
            }
        }
    }
}
