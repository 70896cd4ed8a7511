/*
 * Lets the user set up to four player names for the round the base activity loaded, keeping four
 * text fields in step with that round's player list. onCreate reads intent flags, may empty the
 * list, seeds a first player when the list is empty, fills the fields through refreshPlayersList
 * and then snapshots the trimmed names with saveNameInputs. The other methods change the shared
 * golfGame player list and record round changes on it; removals also go to the local database and
 * prune hole scores. On back, the saved names are compared with the player count to decide whether
 * the round's order is reset before a result is set.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.datastore.preferences.protobuf.i_2;

import com.google.android.gms.internal.measurement.v_2;
import com.google.android.material.datepicker.e;

import java.util.HashMap;

import app.analytics.AnalyticsTracker;
import apiclient.ApiClientProvider;
import ui.dialog.callbacks.ConfirmDialogClickListener;
import androidx.activity.result.contract.ActivityResultContracts;
import app.dialogs.DialogUtils;
import app.callbacks.ClickDispatcher;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseGolfRoundUserInfoActivity;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.userInfo.UserInfo;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;
import jp.co.valvilio.golf.playersapp.persistence.RakDBRepository;
import app.clicks.CheckInCloseListener;
import timber.log.Timber;
import app.ui.roundresult.FocusChangeListener;
import zenravia.ui.MemberSettingClickListener;
import zenravia.ui.PositionDialogListener;
import selection.ClubSelector;

public class MemberSettingActivity extends BaseGolfRoundUserInfoActivity {

    public ProgressBar progressBar;
    public TextView continueButton, player2DeleteButton, player3DeleteButton, player4DeleteButton;
    public EditText player1EditText, player2EditText, player3EditText, player4EditText;

    public RestFulInterface restFulInterface;
    public UserInfo userInfo;
    public AnalyticsTracker analytics;

    /**
     * Read from the intent, defaulting to true; when true the player list is emptied in onCreate
     * and onBackPressed sets no result of its own.
     */
    public boolean lateralMenuModeOff;

    /**
     * Read from the intent, defaulting to false; in guest mode the seeded first player is a guest
     * with user id "-1".
     */
    public boolean guestMode;

    public static final int NO_RESULT_CODE = RESULT_CANCELED;

    /** The shared round, as the base class loaded it in onCreate. */
    public GolfRound golfGame;

    /**
     * Trimmed field texts captured by saveNameInputs; hasNameMismatch counts the non-empty ones
     * against the number of players.
     */
    public String player1Name;
    public String player2Name;
    public String player3Name;
    public String player4Name;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the same round object as golfRound, so every change made here is made to the base
        // class's round.
        golfGame = golfRound;
        setContentView(R.layout.activity_member_setting);
        analytics = new AnalyticsTracker();

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            android.support.v4.media.a_2.l(actionBar, true, true);
        }

        lateralMenuModeOff = getIntent().getBooleanExtra("scoreTrackerLateralMenuModeIsOFF", true);
        guestMode = getIntent().getBooleanExtra("guestMode", false);

        userInfo = rakUserInfo.getUserInfo();
        restFulInterface = ApiClientProvider.getRestFulInterface(MemberSettingActivity.this);

        progressBar = findViewById(R.id.progressBar);
        continueButton = findViewById(R.id.continueButton);

        player2DeleteButton = findViewById(R.id.player2DeleteButton);
        player3DeleteButton = findViewById(R.id.player3DeleteButton);
        player4DeleteButton = findViewById(R.id.player4DeleteButton);

        player1EditText = findViewById(R.id.player1EditText);
        player2EditText = findViewById(R.id.player2EditText);
        player3EditText = findViewById(R.id.player3EditText);
        player4EditText = findViewById(R.id.player4EditText);


        if (lateralMenuModeOff) {
            // Removing the list from itself empties it, so the players are rebuilt from the
            // seeding step below.
            golfGame.getPlayers().removeAll(golfGame.getPlayers());
        } else {
            continueButton.setText(getString(R.string.save_setting_2));
        }

        // With no user id, the logged-in user is reloaded; the shared instance and userInfo are
        // reread only when that reset reports success.
        if (userInfo.getUserId() == null || userInfo.getUserId().isEmpty()) {
            if (RakUserInfo.resetUserInfoOfLoggedUser(MemberSettingActivity.this)) {
                rakUserInfo = RakUserInfo.sharedInstance();
                userInfo = rakUserInfo.getUserInfo();
            }
        }

        // Seeds the first slot: a guest player numbered 1 with the course's most convenient
        // teebox, or the logged-in user's info when a user id is known.
        if (golfGame.getPlayers().size() == 0) {
            Player player = new Player();

            if (guestMode) {
                player.setBasicInfo(RakUserInfo.createBasicInfo(getString(R.string.guest), "-1"));
                player.setPlayerNumber(1);
                player.setTeebox(golfGame.getRound().getCourseInfo().getTeeboxByTeeNumber(golfGame.getRound().getCourseInfo().getMostConvenientTeeboxID()));
            } else if (userInfo.getUserId() != null) {
                player.setBasicInfo(rakUserInfo);
            }

            // Passing init as true makes addPlayerToRound refresh the fields at once; the list is
            // refreshed again just below.
            addPlayerToRound(player, 0, true);
        }

        refreshPlayersList();

        // Taken after the fields are filled, so the back-press comparison starts from the names
        // shown at creation.
        saveNameInputs();

        continueButton.setOnClickListener(new MemberSettingClickListener(this,0));
        player2DeleteButton.setOnClickListener(new CheckInCloseListener(12,this));
        player3DeleteButton.setOnClickListener(new ClickDispatcher(15,this));
        player4DeleteButton.setOnClickListener(new MemberSettingClickListener(this,1));

        player2EditText.setOnFocusChangeListener(new com.google.android.material.textfield.d_2(3,this));
        player3EditText.setOnFocusChangeListener(new e(2,this));
        player4EditText.setOnFocusChangeListener(new FocusChangeListener(this,1));


        ActivityResultContracts.StartActivityForResult settingsContract = new ActivityResultContracts.StartActivityForResult();


        // Registered in onCreate because activity result launchers must be registered before the
        // activity reaches the started state.
        resultLauncher =
            registerForActivityResult(settingsContract, new ClubSelector(17,this));
    }
    public ActivityResultLauncher resultLauncher;



    /**
     * Past the end of the list a new player is appended; otherwise, with update set, the player at
     * that position is renamed. Example: players numbered 1 and 2 with position 2 give
     * newPlayerPosition 2, user id "player3", and number 3 from addPlayerToRound.
     */
    public final void addOrUpdatePlayer(String playerName, int position, boolean update) {
        if (golfGame.getPlayers().size() <= position) {
            int newPlayerPosition = position;
            // For an empty list or position 0 the position itself is used in place of the last
            // player's number.
            if (golfGame.getPlayers().size() > 0 && position != 0) {
                newPlayerPosition = golfGame.getPlayers().get(golfGame.getPlayers().size() - 1).getPlayerNumber();
            }

            Player player = new Player();
            player.setBasicInfo(RakUserInfo.createBasicInfo(playerName, "player" + (newPlayerPosition + 1)));
            addPlayerToRound(player, position, false);
        } else {
            if (update) {
                golfGame.getPlayers().get(position).getBasicInfo().getUserInfo().setFirstName(playerName);
                // The whole name goes into the first name, so the last name is cleared to keep
                // getPlayerFullName from joining an old surname.
                golfGame.getPlayers().get(position).getBasicInfo().getUserInfo().setLastName("");

                if (guestMode) {
                    String userId = i_2.e(golfGame.getPlayers().get(position));
                    if (userId == null || userId.isEmpty() || userId.equals("-1")) {
                        // String concatenation appends the position and then "1", so position 2
                        // gives "player21".
                        golfGame.getPlayers().get(position).getBasicInfo().getUserInfo().setUserId("player" + position + 1);
                    }
                }

                // A rename records the same change constant that onRemoveClicked records.
                golfGame.addRecentRoundChange(Constants.PLAYER_REMOVED_ROUND_CHANGE);
            }
        }
    }

    /**
     * The number is one past the last player's number, or position + 1 when the list is empty or
     * position is 0; the player is appended at the end whatever the position. Example: an empty
     * list and position 0 give number 1.
     */
    public final void addPlayerToRound(Player player, int position, boolean init) {
        int newPlayerPosition = position;
        if (golfGame.getPlayers().size() > 0 && position != 0) {
            newPlayerPosition = golfGame.getPlayers().get(golfGame.getPlayers().size() - 1).getPlayerNumber();
        }
        player.getBasicInfo().recentlyAdded = true;
        player.setPlayerNumber(newPlayerPosition + 1);
        // Only the first slot gets the course's selected teebox here.
        if(position == 0) {
            player.setTeebox(golfGame.getRound().getCourseInfo().getSelectedTeebox());
        }
        golfGame.getPlayers().add(player);

        golfGame.addRecentRoundChange(Constants.FRIEND_PLAYER_ADDED_ROUND_CHANGE);
        if (init) {
            Timber.tag("[e]").i("MemberSetting init:player[0] added");
            refreshPlayersList();
        }
    }

    /**
     * Shows a delete confirmation for slot 1, 2 or 3 unless i_2.g holds for that slot's field; any
     * other position always reaches the dialog.
     */
    public final void confirmRemovePlayer(int position) {
      if (getWindow().getCurrentFocus() != null) {
          getWindow().getCurrentFocus().clearFocus();
      }
        // Breaking out of the labelled block skips the dialog entirely, while a plain break only
        // leaves the switch and falls through to it.
        here:{
            switch (position) {
                case 1:
                    if (i_2.g(player2EditText)) break here;
                    break;
                case 2:
                    if (i_2.g(player3EditText)) break here;
                    break;
                case 3:
                    if (i_2.g(player4EditText)) break here;
                    break;
            }

            DialogUtils.createOptionalTitleDialog(this,
                                                  getString(R.string.remove_player),
                                                  getString(R.string.remove_player_confirm),
                                                  getString((R.string.delete)),
                                                  getString((R.string.cancel)),
                                                  new PositionDialogListener(this,position),
                                                  new ConfirmDialogClickListener(7)
            ).show();
        }
    }


    /**
     * Null name parts become empty strings before formatting, and trim drops the blanks they leave
     * at the ends.
     */
    public final String getPlayerFullName(Player player) {
        String firstName = player.getBasicInfo().getUserInfo().getFirstName();
        String lastName = player.getBasicInfo().getUserInfo().getLastName();
        return getString(R.string.user_full_name,
                firstName == null ? "" : firstName,
                lastName == null ? "" : lastName,
                "").trim();
    }

    /**
     * Example: three players with two non-empty saved names gives 2 != 3, so true; with one player
     * the result is false whatever the names.
     */
    public final boolean hasNameMismatch() {
        String[] names = new String[]{player1Name, player2Name, player3Name, player4Name};

        int namesCount = 0;
        int playerCount = golfGame.getPlayers().size();
        for (int i = 0; i < names.length; i++) {
            if (!TextUtils.isEmpty(names[i])) {
                namesCount++;
            }
        }
        return namesCount != playerCount && playerCount > 1;
    }

    /**
     * Expects at least one entry in the list, since get(0) runs first; onCreate seeds one before
     * the first call.
     */
    public final void refreshPlayersList() {
        Timber.tag("[e]").i("MemberSetting refreshPlayersList");

        if (golfGame.getPlayers().get(0) != null) {
            Player player1 = golfGame.getPlayers().get(0);
            // A first player named with the guest string leaves slot 1's field as it is.
            if (!getString(R.string.guest).equals(player1.getBasicInfo().getUserInfo().getFirstName())) {
                player1EditText.setText(getPlayerFullName(player1));
            }
        } else {
            removePlayer2(0);
        }
        if (golfGame.getPlayers().size() > 1 && golfGame.getPlayers().get(1) != null) {
            Player player2 = golfGame.getPlayers().get(1);
            player2EditText.setText(getPlayerFullName(player2));
        } else if (!i_2.g(player2EditText)) {
            removePlayer2(1);
        }
        if (golfGame.getPlayers().size() > 2 && golfGame.getPlayers().get(2) != null) {
            Player player3 = golfGame.getPlayers().get(2);
            player3EditText.setText(getPlayerFullName(player3));
        } else if (!i_2.g(player3EditText)) {
            removePlayer2(2);
        }
        if (golfGame.getPlayers().size() > 3 && golfGame.getPlayers().get(3) != null) {
            Player player4 = golfGame.getPlayers().get(3);
            player4EditText.setText(getPlayerFullName(player4));
        } else if (!i_2.g(player4EditText)) {
            removePlayer2(3);
        }
    }

    /**
     * The list shifts after a removal, so the player at a later index moves down one;
     * onRemoveClicked refreshes the fields afterwards to match.
     */
    public final void removePlayer2(int position) {
        Timber.tag("[e]").i("MemberSetting removePlayer[%d]", position);

        if (golfGame.getPlayers().size() > position) {
            final Player playerToRemove = golfGame.getPlayers().get(position);

            // The player is removed from the database before the list, and only when that position
            // exists.
            RakDBRepository.getInstance(this).removePlayer(golfGame, playerToRemove);
            golfGame.getPlayers().remove(playerToRemove);
        }

        // The field is cleared even when no player was at that position.
        switch (position) {
            case 0:
                player1EditText.setText("");
                break;
            case 1:
                player2EditText.setText("");
                break;
            case 2:
                player3EditText.setText("");
                break;
            case 3:
                player4EditText.setText("");
                break;
        }

        // Each hole drops scores that no longer match a remaining player.
        for (final HoleInfo holeInfo : golfGame.getHoleInfoList()) {
            holeInfo.removeUnnecessaryScores(golfGame.getPlayers());
        }
    }

    public final void onRemoveClicked(int id) {
        Timber.tag("[e]").i("MemberSetting removeBtn clicked[%d]", id);

        removePlayer2(id);
        refreshPlayersList();

        golfGame.addRecentRoundChange(Constants.PLAYER_REMOVED_ROUND_CHANGE);
    }

    /**
     * Stores trimmed texts, so a field holding only spaces counts as empty in hasNameMismatch.
     */
    public final void saveNameInputs() {
        player1Name = player1EditText.getText().toString().trim();
        player2Name = player2EditText.getText().toString().trim();
        player3Name = player3EditText.getText().toString().trim();
        player4Name = player4EditText.getText().toString().trim();
    }

    @Override
    public final void onBackPressed() {
        boolean openFromScoreInput = getIntent().getBooleanExtra("openFromScoreInput", false);
        // With the flag true, no result is set here, so the caller receives whatever result was
        // set earlier.
        if (!lateralMenuModeOff) {
            if (hasNameMismatch()) {
                golfGame.resetOrders();
            }

            // RESULT_OK is returned only when the caller flagged the launch as coming from score
            // input.
            if (openFromScoreInput) {
                setResult(Activity.RESULT_OK);
            } else {
                setResult(Activity.RESULT_CANCELED);
            }
        }
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up button takes the same path as back, so it gets the same result and slide
        // animation.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        HashMap params = v_2.c(analytics);
        // The page name goes under "pgn", and the source screen is passed with the key "ssc".
        params.put("pgn", AnalyticsTracker.PageName.MemberSettingNoEvent.name());
        androidx.activity.e.g(AnalyticsTracker.SourceScreen.RoundPreparation, params,"ssc",params);
    }


}
