/*
 * Runs the input page for one hole of a golf round: a numeric keypad or a plus/minus list for
 * score and putts, bunker, out-of-bounds and penalty counters, a four-way tee-shot accuracy
 * selector and a club label. Keypad taps go through onKeypadInput into per-player SparseIntArrays
 * keyed by RakPrileNiaActivity.pendingHoleAction. refreshHole then writes them into the round's
 * ScoreInfo through saveScoresForHole, which persists through the host activity and may move on to
 * the next player. The static fields pendingHoleAction, scoreInputReady, guestMode and inputType
 * on RakPrileNiaActivity decide which player is edited and whether a tap is a score or putts.
 * onAttach and onCreate must run before onCreateView, because they set hostContext, golfRound,
 * pageNumber and holeOffset.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.datastore.preferences.protobuf.i_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.network.restFulApi.RestFulInterface;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.ScoreInfo;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import app.fragment.BaseFragment2;

import app.callbacks.CallbackDispatcher;

import io.reactivex.Single;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import io.reactivex.internal.functions.Functions;

import app.api.ClubCache;

import app.prilenia.callbacks.SwipeDirection;
import app.prilenia.callbacks.SwipeTouchListener;

import scorecard.PlusMinusAdapter;

import io.reactivex.disposables.CompositeDisposable;

import apiclient.ApiClientProvider;

import timber.log.Timber;

import app.dialogs.ClubChoiceDialogFragment;

import app.location.AppPreferences;

/**
 * A ViewPager2 page for a single hole; hostContext is cast to RakPrileNiaActivity throughout, so
 * the fragment only works inside that activity.
 */
public class DynamicScoreFragment extends BaseFragment2 implements SwipeTouchListener.SwipeTarget {
    /**
     * Argument key read in onCreate; when the key or the whole bundle is missing, the page number
     * falls back to 0.
     */
    private static final String ARG_PAGE_NUMBER = "pageNumber";

    /**
     * Static, so it is shared by every page; onCreate copies it into golfRound only when golfRound
     * is null or has no players.
     */
    public static GolfRound cachedRound;

    // One entry per player
    public SparseIntArray scoreByPlayer;
    /**
     * Keyed like scoreByPlayer by the player index in pendingHoleAction; a missing key reads as -1
     * through getPutts.
     */
    public SparseIntArray puttsByPlayer;
    /**
     * One character per penalty stroke; updateHoleDisplay reloads it from the first player's
     * stored ScoreInfo, and the plus/minus buttons append or remove characters before saving.
     */
    public String penalties;
    /**
     * Starts as TeeAccuracy.NULL in onCreateView, is changed only by the setTeeAccuracy methods,
     * and is stored as its enum ordinal in saveScoresForHole.
     */
    public Constants.TeeAccuracy teeAccuracy;
    /**
     * Zero-based page index; pageNumber + holeOffset is the index into the round's hole list, so
     * page 0 of a back-nine round is index 9.
     */
    public int pageNumber;

    /**
     * The three counters are only tallies of penalties, recomputed from scratch in
     * updateHoleDisplay and used to fill the count labels.
     */
    public Integer sPenaltyCount = 0;
    public Integer dPenaltyCount = 0;
    public Integer oPenaltyCount = 0;

    // Returns -1 while no value has been stored for the current player
    public final int getScore()
    {
        // Reads the slot of the shared RakPrileNiaActivity.pendingHoleAction, so the value
        // changes whenever another player is selected, even without any write to this fragment.
        return scoreByPlayer.get(RakPrileNiaActivity.pendingHoleAction, -1);
    }
    /**
     * Same lookup as getScore, with -1 when no putts have been stored for the current player.
     */
    public final int getPutts() {
        return puttsByPlayer.get(RakPrileNiaActivity.pendingHoleAction, -1);
    }

    /**
     * Writes into the slot of whichever player pendingHoleAction names at the moment of the call,
     * so a write made after the activity switches players lands on the new player.
     */
    public final void setScoreForPlayer(int score) {
        scoreByPlayer.put(RakPrileNiaActivity.pendingHoleAction, score);
    }
    public final void setPuttsForPlayer(int putts) {
        puttsByPlayer.put(RakPrileNiaActivity.pendingHoleAction, putts);
    }

    /**
     * Maps the four seat positions to zero-based indexes into golfRound.getPlayers() and into
     * pendingHoleAction; only four players are handled.
     */
    public enum PlayerSlot {
        PLAYER_1(0),
        PLAYER_2(1),
        PLAYER_3(2),
        PLAYER_4(3);

        final int index;

        PlayerSlot(int index) {
            this.index = index;
        }
    }

    /**
     * Uses the first player only, whatever player is being edited, which matches saveScoresForHole
     * storing penalties on the first player's ScoreInfo. The result is kept in the field and also
     * returned.
     */
    public final String loadPenaltiesForPlayer() {
        Player currentPlayer = golfRound.getPlayers().get(PlayerSlot.PLAYER_1.index);
        String playerId = i_2.e(currentPlayer);
        // holeOffset is added so back-nine pages read holes 9 to 17.
        HoleInfo currentHoleInfo = golfRound.getHoleInfoList().get(holeOffset + pageNumber);
        penalties = currentHoleInfo.getPenaltiesForPlayer(playerId);
        return penalties;
    }

    /**
     * Set in onAttach and later cast to Activity and to RakPrileNiaActivity, so the hosting
     * context must be that activity.
     */
    public Context hostContext;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.hostContext = context;
    }

    /**
     * The digit keys are bound in onCreateView and each one passes its own digit to onKeypadInput.
     */
    public TextView scoreButton0;
    public TextView scoreButton1;
    public TextView scoreButton2;
    public TextView scoreButton3;
    public TextView scoreButton4;
    public TextView scoreButton5;
    public TextView scoreButton6;
    public TextView scoreButton7;
    public TextView scoreButton8;
    public TextView scoreButton9;
    /**
     * Only the indicator matching the hole's par is shown; updateHoleDisplay hides all nine before
     * choosing one.
     */
    public TextView parIndicator1;
    public TextView parIndicator2;
    public TextView parIndicator3;
    public TextView parIndicator4;
    public TextView parIndicator5;
    public TextView parIndicator6;
    public TextView parIndicator7;
    public TextView parIndicator8;
    public TextView parIndicator9;
    public TextView keyboardSwitchButton;
    public TextView bunkerCountLabel;
    public TextView outOfBoundsCountLabel;
    public TextView penaltyCountLabel;
    public TextView teeShotSelectorLabel;
    public TextView overTitleLabel;
    public TextView leftTitleLabel;
    public TextView rightTitleLabel;
    public TextView shortTitleLabel;
    public TextView clubLabel;
    public ImageView plusBunkerButton;
    public ImageView minusBunkerButton;
    public ImageView plusOutOfBoundsButton;
    public ImageView minusOutOfBoundsButton;
    public ImageView plusPenaltyButton;
    public ImageView minusPenaltyButton;
    public ImageView upArrowImage;
    public ImageView leftArrowImage;
    public ImageView rightArrowImage;
    public ImageView downArrowImage;
    public RelativeLayout teeShotContainer;
    public ConstraintLayout keyboardContainer;
    public RecyclerView plusMinusRecyclerView;

    // Disposed in onDestroy
    public final CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Picks where the club list comes from. In guest mode a non-empty guest club list on the round
     * is shown at once, and an empty or null one falls back to ClubCache's default clubs. Outside
     * guest mode the user's own clubs are fetched. Asynchronous results reach showClubSelector.
     */
    public final void fetchMyClubs() {

        if(AppPreferences.getInstance(requireContext()).isGuestMode()) {
            List<String> guestMyClubs = golfRound.getRound().getZenraVia().getGuestTempMyClubs();
            if (guestMyClubs == null || guestMyClubs.isEmpty()) {
                Single clubsSource = ClubCache.Holder.INSTANCE.fetchDefaultClubs(requireContext(), api, false);
                // The observer is added to subscriptions so onDestroy can dispose it and stop a
                // late result from opening the dialog on a destroyed fragment.
                ConsumerSingleObserver<List<String>> observer = new ConsumerSingleObserver<>(this::showClubSelector, Functions.ON_ERROR_MISSING);
                clubsSource.subscribe(observer);
                subscriptions.add(observer);
            } else {
                showClubSelector(guestMyClubs);
            }
        } else {
            Single clubsSource = ClubCache.Holder.INSTANCE.fetchMyClubs(requireContext(), api, false);
            ConsumerSingleObserver<List<String>> observer = new ConsumerSingleObserver<>(this::showClubSelector, Functions.ON_ERROR_MISSING);
            clubsSource.subscribe(observer);
            subscriptions.add(observer);
        }
    }

    /**
     * Does nothing when the fragment is detached or tee-shot club selection is disabled for the
     * round. Otherwise it passes a copy of the club names and a from-history flag to the shared
     * dialog instance.
     */
    public final void showClubSelector(List<String> allMyClubs) {
        if (getActivity() != null && golfRound.getRound().getZenraVia().isTeeShotClubSelectEnable()) {
            // True for past-score rounds and for hole-by-hole edit mode; the dialog receives it as
            // BUNDLE_FROM_HISTORY.
            boolean isFromHistory = (golfRound.getGolfRoundMode() == Constants.GolfRoundMode.PAST_SCORE) || RakPrileNiaActivity.isHoleByHoleEditMode();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("BUNDLE_CLUB_NAMES", new ArrayList<>(allMyClubs));
            bundle.putBoolean("BUNDLE_FROM_HISTORY", isFromHistory);
            ClubChoiceDialogFragment clubChoiceDialog = ClubChoiceDialogFragment.ClubChoiceInstanceHolder.INSTANCE;
            clubChoiceDialog.setArguments(bundle);
            clubChoiceDialog.showClubSelector(getActivity(), new CallbackDispatcher(18, this));
        }
    }

    /**
     * Loads the stored score of the current player on the round's last played hole, not on this
     * page's hole, into scoreByPlayer. With useDefaultScore and no stored score it uses par minus
     * one, floored at 0: par 4 gives 3 and par 1 gives 0.
     */
    public final int resolveScore(boolean useDefaultScore) {
        int lastPlayedHoleIndex = golfRound.getRound().getLastPlayedHole();
        final Player currentPlayer = golfRound.getPlayers().get(RakPrileNiaActivity.pendingHoleAction);

        // A missing gender counts as MEN; Enum.valueOf throws IllegalArgumentException for any
        // upper-cased value that is not a Gender constant.
        final Constants.Gender playerGender = currentPlayer.getBasicInfo().getUserInfo().getGender() != null
                ? Constants.Gender.valueOf(currentPlayer.getBasicInfo().getUserInfo().getGender().toUpperCase())
                : Constants.Gender.MEN;

        String playerId = i_2.e(currentPlayer);
        HoleInfo currentHoleInfo = golfRound.getHoleInfoList().get(lastPlayedHoleIndex);
        setScoreForPlayer(currentHoleInfo.getScoreForPlayer(playerId));
        // The par string is checked for emptiness before Integer.parseInt; a non-numeric par would
        // still throw NumberFormatException.
        if (useDefaultScore && getScore() == -1 && !golfRound.getPlayerParForHole(lastPlayedHoleIndex, playerGender).isEmpty()) {
            setScoreForPlayer(Math.max(Integer.parseInt(golfRound.getPlayerParForHole(lastPlayedHoleIndex, playerGender)) - 1,0));
        }
        return getScore();
    }

    /**
     * Reloads putts only when pendingHoleAction is a valid player index. Otherwise it returns
     * whatever the map already holds, which is -1 if nothing was set.
     */
    public final int resolvePutts() {
        if(RakPrileNiaActivity.pendingHoleAction < golfRound.getPlayers().size()){
            int lastPlayedHoleIndex = golfRound.getRound().getLastPlayedHole();
            String playerId = i_2.e(golfRound.getPlayers().get(RakPrileNiaActivity.pendingHoleAction));
            HoleInfo currentHoleInfo = golfRound.getHoleInfoList().get(lastPlayedHoleIndex);
            setPuttsForPlayer(currentHoleInfo.getPuttsForPlayer(playerId));
        }
        return getPutts();
    }

    /**
     * Reloads the stored putts and score, then adjusts the putts only when the score is above 0.
     * Stored putts above 0 go down by one, and with no stored putts a default is set: score 5
     * gives 2, score 2 gives 1, score 1 gives 0. Stored putts of exactly 0 stay unchanged.
     */
    public final void advanceInput() {
        int putts = resolvePutts();
        setScoreForPlayer(resolveScore(false));
        if (getScore() > 0) {
            if (getPutts() > 0) {
                setPuttsForPlayer(getPutts() - 1);
            } else {
                if (putts < 0) {
                    setPuttsForPlayer(getScore() <= 2 ? getScore() - 1 : 2);
                }
            }
        }
        // Saves to this page's hole and asks saveScoresForHole to advance the input afterwards.
        saveScoresForHole(holeOffset + pageNumber, true /* advance input */);
    }

    /**
     * Shows the club stored for the first player on this page's hole. Any exception while looking
     * it up, such as a missing ScoreInfo, is printed and leaves the label empty.
     */
    public final void updateClubLabel() {
        String selectedClub = "";
        try {
            String userId = golfRound.getPlayers().get(0).getBasicInfo().getUserInfo().getUserId();
            selectedClub = golfRound.getHoleInfoList().get(holeOffset + pageNumber).getScoreInfoForPlayer(userId).getClub();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Show the club only when tee shot club selection is enabled and a club has been selected
        if (golfRound.getRound().getZenraVia().isTeeShotClubSelectEnable() && ! TextUtils.isEmpty(selectedClub))
            clubLabel.setVisibility(View.VISIBLE);
        else
            clubLabel.setVisibility(View.GONE);

        // The text is cleared as well as hidden, so a club from an earlier hole never stays on the
        // label.
        if (TextUtils.isEmpty(selectedClub)) {
            clubLabel.setText("");
        } else {
            clubLabel.setText(selectedClub);
        }
    }

    /**
     * Set to 9 in onCreate when c_2.e(golfRound) is RoundType.BACK9; otherwise pages map straight
     * to hole indexes 0 to 8.
     */
    public int holeOffset = 0;

    /**
     * Binds every view, resets the per-view state, draws the stored hole data and wires the
     * keypad, penalty buttons, arrows and swipe selector.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout containing the score keyboard and the tee shot selector.
        View rootView = inflater
                .inflate(R.layout.rak_cell_main_player_dynamic, container, false);

        scoreButton0 = rootView.findViewById(R.id.InputButton_0);
        scoreButton1 = rootView.findViewById(R.id.InputButton_1);
        scoreButton2 = rootView.findViewById(R.id.InputButton_2);
        scoreButton3 = rootView.findViewById(R.id.InputButton_3);
        scoreButton4 = rootView.findViewById(R.id.InputButton_4);
        scoreButton5 = rootView.findViewById(R.id.InputButton_5);
        scoreButton6 = rootView.findViewById(R.id.InputButton_6);
        scoreButton7 = rootView.findViewById(R.id.InputButton_7);
        scoreButton8 = rootView.findViewById(R.id.InputButton_8);
        scoreButton9 = rootView.findViewById(R.id.InputButton_9);

        parIndicator1 = rootView.findViewById(R.id.par1Indicator);
        parIndicator2 = rootView.findViewById(R.id.par2Indicator);
        parIndicator3 = rootView.findViewById(R.id.par3Indicator);
        parIndicator4 = rootView.findViewById(R.id.par4Indicator);
        parIndicator5 = rootView.findViewById(R.id.par5Indicator);
        parIndicator6 = rootView.findViewById(R.id.par6Indicator);
        parIndicator7 = rootView.findViewById(R.id.par7Indicator);
        parIndicator8 = rootView.findViewById(R.id.par8Indicator);
        parIndicator9 = rootView.findViewById(R.id.par9Indicator);
        keyboardSwitchButton = rootView.findViewById(R.id.switchingKeyBoardButton);
        bunkerCountLabel = rootView.findViewById(R.id.bunkerInputLabel);
        outOfBoundsCountLabel = rootView.findViewById(R.id.outBoundsInputLabel);
        penaltyCountLabel = rootView.findViewById(R.id.penaltyInputLabel);

        teeShotSelectorLabel = rootView.findViewById(R.id.teeShotSelectorLabel);
        teeShotContainer = rootView.findViewById(R.id.teeShotContainer);
        overTitleLabel = rootView.findViewById(R.id.overTitleLabel);
        rightTitleLabel = rootView.findViewById(R.id.rightTitleLabel);
        shortTitleLabel = rootView.findViewById(R.id.shortTitleLabel);
        leftTitleLabel = rootView.findViewById(R.id.leftTitleLabel);

        plusBunkerButton = rootView.findViewById(R.id.plusBunkerButton);
        minusBunkerButton = rootView.findViewById(R.id.minusBunkerButton);
        plusOutOfBoundsButton = rootView.findViewById(R.id.plusOBButton);
        minusOutOfBoundsButton = rootView.findViewById(R.id.minusOBButton);
        plusPenaltyButton = rootView.findViewById(R.id.plusPenaltyButton);
        minusPenaltyButton = rootView.findViewById(R.id.minusPenaltyButton);
        upArrowImage = rootView.findViewById(R.id.upArrowImage);
        rightArrowImage = rootView.findViewById(R.id.rightArrowImage);
        leftArrowImage = rootView.findViewById(R.id.leftArrowImage);
        downArrowImage = rootView.findViewById(R.id.downArrowImage);
        clubLabel = rootView.findViewById(R.id.tvSelectClub);
        keyboardContainer = rootView.findViewById(R.id.keyboardContainer);

        plusMinusRecyclerView = rootView.findViewById(R.id.plusAndMinusRecyclerView);
        // The layout's root must be a ScrollView; any other root type makes this cast throw
        // ClassCastException.
        scrollView = (ScrollView) rootView;

        // The maps are recreated with each view, so values typed before the view was rebuilt are
        // dropped and must be reloaded from HoleInfo through resolveScore or resolvePutts.
        puttsByPlayer = new SparseIntArray();
        scoreByPlayer = new SparseIntArray();
        // Reads the hole list without a null check, so golfRound and its hole list must already be
        // loaded when the view is created.
        penalties = loadPenaltiesForPlayer();
        // The counters are zeroed here and then recounted by updateHoleDisplay just below when
        // hole data exists.
        teeAccuracy = Constants.TeeAccuracy.NULL;
        sPenaltyCount = 0;
        dPenaltyCount = 0;
        oPenaltyCount = 0;


        if (golfRound.getHoleInfoList() != null) {
            updateHoleDisplay(pageNumber + holeOffset);
        }

        // The adapter is built even when the layout has no plus/minus list, but it is attached
        // only when the list exists.
        plusMinusAdapter = new PlusMinusAdapter(hostContext, golfRound);
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostContext, LinearLayoutManager.HORIZONTAL, false);
        if(plusMinusRecyclerView != null){
            plusMinusRecyclerView.setLayoutManager(layoutManager);
            plusMinusRecyclerView.setAdapter(plusMinusAdapter);
        }

        // In score mode the 0 key is dimmed, because onKeypadInput ignores 0 unless it completes a
        // two-digit score. In putts mode it is fully opaque, because 0 putts is a valid entry.
        scoreButton0.setAlpha(RakPrileNiaActivity.scoreInputReady ? 0.3f : 1.0f);

        // Chooses between keypad and plus/minus list from RakPrileNiaActivity.inputType before any
        // listener can fire.
        updateInputMode();

        scoreButton0.setOnClickListener(v -> onKeypadInput(0));
        scoreButton1.setOnClickListener(v -> onKeypadInput(1));
        scoreButton2.setOnClickListener(v -> onKeypadInput(2));
        scoreButton3.setOnClickListener(v -> onKeypadInput(3));
        scoreButton4.setOnClickListener(v -> onKeypadInput(4));
        scoreButton5.setOnClickListener(v -> onKeypadInput(5));
        scoreButton6.setOnClickListener(v -> onKeypadInput(6));
        scoreButton7.setOnClickListener(v -> onKeypadInput(7));
        scoreButton8.setOnClickListener(v -> onKeypadInput(8));
        scoreButton9.setOnClickListener(v -> onKeypadInput(9));
        keyboardSwitchButton.setOnClickListener(new InputModeClickListener(this, 0));

        // Penalties are stored as one character per stroke: S = bunker, O = out of bounds, D = penalty
        plusBunkerButton.setOnClickListener(v -> {
            // refreshHole(false) saves the new penalty string and redraws the counts without
            // moving on to another player.
            penalties = penalties + "S";
            refreshHole(false);
        });
        // replaceFirst removes a single stroke and leaves the string unchanged when none of that
        // type is present, so a count cannot drop below zero.
        minusBunkerButton.setOnClickListener(v -> {
            penalties = penalties.replaceFirst("S", "");
            refreshHole(false);
        });
        plusOutOfBoundsButton.setOnClickListener(v -> {
            penalties = penalties + "O";
            refreshHole(false);
        });
        minusOutOfBoundsButton.setOnClickListener(v -> {
            penalties = penalties.replaceFirst("O", "");
            refreshHole(false);
        });
        plusPenaltyButton.setOnClickListener(v -> {
            penalties = penalties + "D";
            refreshHole(false);
        });
        minusPenaltyButton.setOnClickListener(v -> {
            penalties = penalties.replaceFirst("D", "");
            refreshHole(false);
        });

        // Swipes on the tee-shot label are handled by SwipeTouchListener with this fragment as its
        // SwipeTarget; the container and the over and short labels are handed to it as well.
        teeShotSelectorLabel.setOnTouchListener(new SwipeTouchListener(teeShotContainer, overTitleLabel, shortTitleLabel, DynamicScoreFragment.this));

        // Arrow taps change tee accuracy directly, with no animation and no club dialog, unlike
        // animateJoystickDirection.
        upArrowImage.setOnClickListener(v -> applyJoystickDirection(SwipeDirection.up));
        rightArrowImage.setOnClickListener(v -> applyJoystickDirection(SwipeDirection.right));
        downArrowImage.setOnClickListener(v -> applyJoystickDirection(SwipeDirection.down));
        leftArrowImage.setOnClickListener(v -> applyJoystickDirection(SwipeDirection.left));

        return rootView;
    }

    /**
     * Assigned in onCreateView from the root view.
     */
    public ScrollView scrollView;
    public PlusMinusAdapter plusMinusAdapter;
    /**
     * Created in onCreate from ApiClientProvider and passed to ClubCache when clubs are fetched.
     */
    public RestFulInterface api;
    /**
     * Looked up in the host activity's layout in onCreate, which needs hostContext to be an
     * Activity.
     */
    public ViewPager2 viewPager;

    /**
     * Chooses the round, reads the page number and back-nine offset, then finds the pager and API
     * client. It relies on onAttach having already set hostContext.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cachedRound fallback lasts only in hole-by-hole edit mode, because outside that mode
        // the next step replaces golfRound with the shared instance.
        if(cachedRound != null && (golfRound == null || golfRound.getPlayers() == null || golfRound.getPlayers().size() == 0)){
            golfRound = cachedRound;
        }

        if (!RakPrileNiaActivity.isHoleByHoleEditMode())
            golfRound = GolfRound.sharedInstance();

        Bundle args = getArguments();
        pageNumber = (args != null) ? args.getInt(ARG_PAGE_NUMBER, 0) : 0;
        // The offset is set only here, before onCreateView uses it to pick the hole.
        if (androidx.activity.result.c_2.e(golfRound) == Constants.RoundType.BACK9) {
            holeOffset = 9;
        }

        viewPager = ((Activity) hostContext).findViewById(R.id.viewpager);
        this.api = ApiClientProvider.getApi(requireContext());
    }

    /**
     * Re-reads the first player's club on every resume, so a club saved while the page was paused
     * is shown.
     */
    @Override
    public final void onResume() {
        super.onResume();
        updateClubLabel();
    }

    /**
     * After dispose, the CompositeDisposable also disposes any observer added later, so
     * fetchMyClubs after destruction cannot deliver results.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        subscriptions.dispose();
    }

    /**
     * Takes an absolute hole index (page plus offset). It draws the first player's par indicator
     * and tee-selector layout, then the penalty counts and tee accuracy stored for that player on
     * the hole. It returns early without a round, and does nothing when the round has no players.
     */
    public final void updateHoleDisplay(int holeNumber) {
        if (golfRound == null) {
            return;
        }
        if (golfRound.getPlayers().size() > 0) {
            Player currentPlayer = golfRound.getPlayers().get(PlayerSlot.PLAYER_1.index);
            String playerId = i_2.e(currentPlayer);
            // Par is looked up with the first player's gender, and a missing gender counts as MEN,
            // as in resolveScore.
            String playerParForHole = golfRound.getPlayerParForHole(holeNumber, currentPlayer.getBasicInfo().getUserInfo().getGender() != null
                    ? Constants.Gender.valueOf(currentPlayer.getBasicInfo().getUserInfo().getGender().toUpperCase())
                    : Constants.Gender.MEN);
            parIndicator1.setVisibility(View.GONE);
            parIndicator2.setVisibility(View.GONE);
            parIndicator3.setVisibility(View.GONE);
            parIndicator4.setVisibility(View.GONE);
            parIndicator5.setVisibility(View.GONE);
            parIndicator6.setVisibility(View.GONE);
            parIndicator7.setVisibility(View.GONE);
            parIndicator8.setVisibility(View.GONE);
            parIndicator9.setVisibility(View.GONE);
            // Only the strings "1" to "9" show an indicator; any other par value, including an
            // empty string, leaves all nine hidden.
            switch (playerParForHole) {
                case "1":
                    parIndicator1.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    parIndicator2.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    parIndicator3.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    parIndicator4.setVisibility(View.VISIBLE);
                    break;
                case "5":
                    parIndicator5.setVisibility(View.VISIBLE);
                    break;
                case "6":
                    parIndicator6.setVisibility(View.VISIBLE);
                    break;
                case "7":
                    parIndicator7.setVisibility(View.VISIBLE);
                    break;
                case "8":
                    parIndicator8.setVisibility(View.VISIBLE);
                    break;
                case "9":
                    parIndicator9.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // Par-3 holes enable the over direction; on other holes the up arrow and over label
            // are INVISIBLE rather than GONE, so the selector keeps its layout.
            if ("3".equals(playerParForHole)) {
                overTitleLabel.setVisibility(View.VISIBLE);
                upArrowImage.setVisibility(View.VISIBLE);
                teeShotSelectorLabel.setText(R.string.one_on);
            } else {
                overTitleLabel.setVisibility(View.INVISIBLE);
                upArrowImage.setVisibility(View.INVISIBLE);
                teeShotSelectorLabel.setText(R.string.keep);
            }
            // show the penalty counts and tee accuracy stored for this hole
            if (golfRound.getHoleInfoList() != null) {
                HoleInfo currentHoleInfo = golfRound.getHoleInfoList().get(holeNumber);
                if (currentHoleInfo != null) {
                    ScoreInfo currentScoreInfo = currentHoleInfo.getScoreInfoForPlayer(playerId);
                    // A missing ScoreInfo is created through initializeScoresForPlayer and fetched
                    // again, so the penalty and tee lookups below have an object to read.
                    if(currentScoreInfo == null){
                        golfRound.initializeScoresForPlayer(playerId);
                        currentScoreInfo = currentHoleInfo.getScoreInfoForPlayer(playerId);
                    }
                    sPenaltyCount = 0;
                    dPenaltyCount = 0;
                    oPenaltyCount = 0;
                    // Overwrites any unsaved penalty edits in the field, which is why refreshHole
                    // saves before it redraws.
                    penalties = currentScoreInfo.getPenalties();

                    // Characters other than S, D and O are skipped; for example "SSO" gives bunker
                    // 2, penalty 0 and out of bounds 1.
                    for (int i = 0; i < penalties.length(); i++) {
                        switch (penalties.charAt(i)) {
                            case 'S':
                                sPenaltyCount += 1;
                                break;
                            case 'D':
                                dPenaltyCount += 1;
                                break;
                            case 'O':
                                oPenaltyCount += 1;
                                break;
                        }
                    }

                    bunkerCountLabel.setText(String.format(Locale.getDefault(),"%d", sPenaltyCount));
                    penaltyCountLabel.setText(String.format(Locale.getDefault(),"%d", dPenaltyCount));
                    outOfBoundsCountLabel.setText(String.format(Locale.getDefault(),"%d", oPenaltyCount));

                    // TeeAccuracy.NULL and any value not listed fall to default, which leaves the
                    // teeAccuracy field and the selector styling as they were.
                    switch (currentScoreInfo.getTeeAccuracyEnum()) {
                        case LEFT:
                            setTeeAccuracyLeft();
                            break;
                        case HIT:
                            setTeeAccuracyHit();
                            break;
                        case LONG:
                            setTeeAccuracyLong();
                            break;
                        case RIGHT:
                            setTeeAccuracyRight();
                            break;
                        case SHORT:
                            setTeeAccuracyShort();
                            break;
                        default:
                            break;
                    }
                }
            }

        }
    }

    // true when the slot has a player whose score for the hole is still missing
    public final boolean isPlayerSlotAvailable(PlayerSlot playerSlot, int currentHole) {
        // PLAYER_1 needs no size check, since a round is expected to have a first player. With two
        // players, PLAYER_3 and PLAYER_4 are never available, whatever the stored scores are.
        boolean available = false;
        switch (playerSlot) {
            case PLAYER_1:
                available = golfRound.getScoreForPlayerInHole(playerSlot.index, currentHole) == -1;
                break;
            case PLAYER_2:
                available = golfRound.getPlayers().size() >= 2
                        && golfRound.getScoreForPlayerInHole(playerSlot.index, currentHole) == -1;
                break;
            case PLAYER_3:
                available = golfRound.getPlayers().size() >= 3
                        && golfRound.getScoreForPlayerInHole(playerSlot.index, currentHole) == -1;
                break;
            case PLAYER_4:
                available = golfRound.getPlayers().size() >= 4
                        && golfRound.getScoreForPlayerInHole(playerSlot.index, currentHole) == -1;
                break;
            default:
                break;
        }
        return available;
    }

    /**
     * Uses the par of the round's last played hole rather than this page's hole; up is accepted
     * only when that par is "3". Each accepted direction saves at once through refreshHole(false).
     */
    public final void applyJoystickDirection(SwipeDirection direction) {
        Player currentPlayer = golfRound.getPlayers().get(0);
        int lastPlayedHoleIndex = golfRound.getRound().getLastPlayedHole();
        String playerParForHole = golfRound.getPlayerParForHole(lastPlayedHoleIndex, currentPlayer.getBasicInfo().getUserInfo().getGender() != null
                ? Constants.Gender.valueOf(currentPlayer.getBasicInfo().getUserInfo().getGender().toUpperCase())
                : Constants.Gender.MEN);
        switch (direction) {
            case up:
                if (playerParForHole.equals("3")) {
                    setTeeAccuracyLong();
                    refreshHole(false);
                }
                break;
            case left:
                setTeeAccuracyLeft();
                refreshHole(false);
                break;
            case down:
                setTeeAccuracyShort();
                refreshHole(false);
                break;
            case right:
                setTeeAccuracyRight();
                refreshHole(false);
                break;

            default:
                break;
        }
    }

    /**
     * Same direction rules as applyJoystickDirection. It also plays the matching out animation on
     * the tee label, starts the in animation 100 ms later and, when the in animation ends, fetches
     * clubs so the club dialog can appear. On a non-par-3 hole, up leaves mAnimationSet null, so
     * nothing runs and no dialog opens.
     */
    public final void animateJoystickDirection(SwipeDirection direction) {
        Player currentPlayer = golfRound.getPlayers().get(0);
        int lastPlayedHoleIndex = golfRound.getRound().getLastPlayedHole();
        String playerParForHole = golfRound.getPlayerParForHole(lastPlayedHoleIndex, currentPlayer.getBasicInfo().getUserInfo().getGender() != null
                ? Constants.Gender.valueOf(currentPlayer.getBasicInfo().getUserInfo().getGender().toUpperCase())
                : Constants.Gender.MEN);
        Animation mAnimationSet = null;
        switch (direction) {
            case up:
                if (playerParForHole.equals("3")) {
                    mAnimationSet = AnimationUtils.loadAnimation(hostContext, R.anim.joystick_in_up);
                    teeShotSelectorLabel.startAnimation(AnimationUtils.loadAnimation(hostContext, R.anim.joystick_out_up));
                    setTeeAccuracyLong();
                    refreshHole(false);
                }
                break;
            case left:
                mAnimationSet = AnimationUtils.loadAnimation(hostContext, R.anim.joystick_in_left);
                teeShotSelectorLabel.startAnimation(AnimationUtils.loadAnimation(hostContext, R.anim.joystick_out_left));
                setTeeAccuracyLeft();
                refreshHole(false);
                break;
            case down:
                mAnimationSet = AnimationUtils.loadAnimation(hostContext, R.anim.joystick_in_bottom);
                teeShotSelectorLabel.startAnimation(AnimationUtils.loadAnimation(hostContext, R.anim.joystick_out_bottom));
                setTeeAccuracyShort();
                refreshHole(false);
                break;
            case right:
                mAnimationSet = AnimationUtils.loadAnimation(hostContext, R.anim.joystick_in_right);
                teeShotSelectorLabel.startAnimation(AnimationUtils.loadAnimation(hostContext, R.anim.joystick_out_right));
                setTeeAccuracyRight();
                refreshHole(false);
                break;

            default:
                break;
        }

        if (mAnimationSet != null) {
            mAnimationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Only the incoming animation has this listener, so the club fetch runs once
                    // per accepted direction.
                    fetchMyClubs();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // start the incoming animation shortly after the outgoing one
            final Animation inAnimation = mAnimationSet;
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread with one, normally the main thread.
            new Handler().postDelayed(() -> teeShotSelectorLabel.startAnimation(inAnimation), 100L);
        }
    }

    /**
     * Moves input to the next player or from score to putts, then dims or brightens the 0 key and
     * refreshes the activity's hole list and finish prompt.
     */
    public final void advanceToNextPlayer() {
        // A set flag swallows one call and is cleared, so the next call advances normally.
        if (shouldIgnoreNextAdvance) {
            shouldIgnoreNextAdvance = false;
            return;
        }

        // Set after a two-digit value such as a score of 12, or putts above 9 in putts mode when
        // i_2.h(golfRound) holds, so the following call to this method does nothing.
        shouldIgnoreNextAdvance = RakPrileNiaActivity.scoreInputReady && getScore() > 9
                || RakPrileNiaActivity.guestMode && i_2.h(golfRound) && getPutts() > 9;

        int currentHoleIndex = golfRound.getRound().getLastPlayedHole();
        // From the first player the order is: in score mode with i_2.h(golfRound) stay on player 1
        // in putts mode; in putts mode, or when i_2.h(golfRound) is false, pick the next player
        // still missing a score.
        if (RakPrileNiaActivity.pendingHoleAction == PlayerSlot.PLAYER_1.index) {
            // After the first player's score, continue with the putts if they are tracked
            if (RakPrileNiaActivity.scoreInputReady && i_2.h(golfRound)) {
                RakPrileNiaActivity.pendingHoleAction = PlayerSlot.PLAYER_1.index;
                RakPrileNiaActivity.scoreInputReady = false; // Score mode disabled
                RakPrileNiaActivity.guestMode = true; // Putts mode enabled
            }
            // Next player
            else if (RakPrileNiaActivity.guestMode || !i_2.h(golfRound)) {
                selectFirstAvailablePlayer(currentHoleIndex, PlayerSlot.PLAYER_2, PlayerSlot.PLAYER_3, PlayerSlot.PLAYER_4);
            }
            // Set after the first player's step so a later single 1 is not merged into a two-digit
            // score.
            advancePending = true;
        } else if (RakPrileNiaActivity.pendingHoleAction == PlayerSlot.PLAYER_2.index) {
            // Later players rotate: from player 2 the search order is 3, 4, 1, and from player 4
            // it is 1, 2, 3. If no one still needs a score, the current player and mode stay
            // unchanged.
            selectFirstAvailablePlayer(currentHoleIndex, PlayerSlot.PLAYER_3, PlayerSlot.PLAYER_4, PlayerSlot.PLAYER_1);
        } else if (RakPrileNiaActivity.pendingHoleAction == PlayerSlot.PLAYER_3.index) {
            selectFirstAvailablePlayer(currentHoleIndex, PlayerSlot.PLAYER_4, PlayerSlot.PLAYER_1, PlayerSlot.PLAYER_2);
        } else if (RakPrileNiaActivity.pendingHoleAction == PlayerSlot.PLAYER_4.index) {
            selectFirstAvailablePlayer(currentHoleIndex, PlayerSlot.PLAYER_1, PlayerSlot.PLAYER_2, PlayerSlot.PLAYER_3);
        }

        updateScoreButtonAlpha();

        // update the displaying score
        ((RakPrileNiaActivity) hostContext).refreshHoleAdapter();
        ((RakPrileNiaActivity) hostContext).maybeShowFinishPrompt();
    }

    /**
     * Handles one digit tap. In score mode it builds a one- or two-digit score and keeps putts
     * below it. In putts mode, when i_2.h(golfRound) holds, it rejects putts that are not below
     * the score. It then saves and possibly advances through refreshHole(true).
     */
    public final void onKeypadInput(int score) {

        // The stored score and putts are read from the round's last played hole, while refreshHole
        // saves to this page's hole.
        int lastPlayedHoleIndex = golfRound.getRound().getLastPlayedHole();
        String playerId = i_2.e(golfRound.getPlayers().get(RakPrileNiaActivity.pendingHoleAction));
        if(RakPrileNiaActivity.scoreInputReady) {//score input mode
            // Two-digit entry: with a stored 1 and advancePending false, tapping 3 gives 10 + 3 =
            // 13, and advancePending becomes true so a third tap cannot extend it.
            if (golfRound.getScoreForPlayerInHole(RakPrileNiaActivity.pendingHoleAction, lastPlayedHoleIndex) == 1 && !advancePending) { // A score of 1 was already entered, so this tap adds the second digit
                setScoreForPlayer(10 + score);
                advancePending = true;
            } else {
                // A lone 0 is ignored. A 1 brightens the 0 key and leaves advancePending false so
                // the next tap may form 10 to 19; any other digit dims the 0 key and sets
                // advancePending.
                if(score != 0) { // 0 can not be the choice to select for score
                    scoreButton0.setAlpha(score == 1 ? 1.0f : 0.3f);

                    setScoreForPlayer(score);
                    advancePending = !(score == 1);
                }
            }
            // Only the first player's putts are loaded here; other players' putts stay -1 in the
            // map.
            if(getPutts() == -1 && RakPrileNiaActivity.pendingHoleAction == 0 )
                setPuttsForPlayer(((HoleInfo) golfRound.getHoleInfoList().get(lastPlayedHoleIndex)).getPuttsForPlayer(playerId));
            // Putts must stay below the score: score 3 with putts 4 becomes putts 2, and score 1
            // with putts 1 becomes 0.
            if (getScore() <= getPutts())
            {
                setPuttsForPlayer(getScore() - 1);
            }
        }
        else if (RakPrileNiaActivity.guestMode && i_2.h(golfRound))//putts mode
        {
            // Loads the stored score first when the map has none, so the comparison below is
            // against the real score.
            if (getScore() == -1)
            {
                HoleInfo currentHoleInfo = golfRound.getHoleInfoList().get(lastPlayedHoleIndex);
                setScoreForPlayer(currentHoleInfo.getScoreForPlayer(playerId));
            }
            setPuttsForPlayer(score);
            // Equal values are rejected too: with score 4, tapping 4 clears putts to -1, shows the
            // snackbar and saves nothing, while tapping 3 is kept.
            if(getPutts() >= getScore())
            {// putts must be lower than the score, ask for the input again
                setPuttsForPlayer(-1);
                showPuttsTooHighSnackbar();
                return;
            }
        }

        // A tap of 0 that was ignored in score mode leaves no score above 0, so nothing is saved.
        if(!RakPrileNiaActivity.scoreInputReady || getScore() > 0)
            refreshHole(true);
    }

    /**
     * Shows the putts-too-high message in black on white, anchored to the activity's drawer layout
     * and positioned by RakUtils with a horizontal offset taken from a dimension resource. It does
     * nothing once the fragment has no activity or view.
     */
    public final void showPuttsTooHighSnackbar() {
        if (getActivity() == null || getView() == null) return;
        View anchor = getActivity().findViewById(R.id.drawer_layout);
        String errorMessage = getString(R.string.error_putts_too_high);
        Snackbar snackbar = Snackbar.make(anchor, errorMessage, Snackbar.LENGTH_SHORT);
        snackbar.setTextColor(Color.BLACK);
        snackbar.getView().setBackgroundColor(Color.WHITE);

        int xOffset = getResources().getDimensionPixelSize(R.dimen.putts_too_high_snackbar_x_offset);

        RakUtils.setSnackbarPos(getView(), snackbar, anchor, getActivity().getWindow(), false, xOffset);
        snackbar.show();
    }

    /**
     * Checks the three slots in the order given and selects the first whose player exists and has
     * no score for the hole, switching to score mode. When none qualifies, pendingHoleAction and
     * the mode flags are left untouched.
     */
    public final void selectFirstAvailablePlayer(int cui_dxCurrentHole, PlayerSlot playerSlot1, PlayerSlot playerSlot2, PlayerSlot playerSlot3) {
        // Look to see if the target player has already entered their score
        if (isPlayerSlotAvailable(playerSlot1, cui_dxCurrentHole)) {
            RakPrileNiaActivity.pendingHoleAction = playerSlot1.index;
            RakPrileNiaActivity.scoreInputReady = true;
            RakPrileNiaActivity.guestMode = false;
        } else {
            if (isPlayerSlotAvailable(playerSlot2, cui_dxCurrentHole)) {
                RakPrileNiaActivity.pendingHoleAction = playerSlot2.index;
                RakPrileNiaActivity.scoreInputReady = true;
                RakPrileNiaActivity.guestMode = false;
            } else {
                if (isPlayerSlotAvailable(playerSlot3, cui_dxCurrentHole)) {
                    RakPrileNiaActivity.pendingHoleAction = playerSlot3.index;
                    RakPrileNiaActivity.scoreInputReady = true;
                    RakPrileNiaActivity.guestMode = false;
                }
            }
        }
    }

    // Handler for post-keypress update
    public Handler debounceHandler;

    /**
     * False while a lone 1 may still become a two-digit score; true once the value is final or
     * after the first player's advance. The debounce callback resets it to false.
     */
    public boolean advancePending;

    /**
     * The 0 key is fully opaque only when it can be used: after a score of 1, as a second digit,
     * or in putts mode when i_2.h(golfRound) holds.
     */
    public final void updateScoreButtonAlpha(){
        // keypad needs to get reset ready for the next person
        scoreButton0.setAlpha((getScore() == 1 || (RakPrileNiaActivity.guestMode && i_2.h(golfRound))) ? 1.0f : 0.3f);
    }

    // set when a two-digit value is being entered, so the next advance is skipped
    public boolean shouldIgnoreNextAdvance = false;

    // saves the current input and redraws the hole
    public final void refreshHole(boolean advanceToNextPlayer) {
        // Saving must come first, because updateHoleDisplay reloads penalties and tee accuracy
        // from the stored ScoreInfo and would otherwise discard the edit.
        saveScoresForHole(holeOffset + pageNumber, advanceToNextPlayer);
        updateHoleDisplay(holeOffset + pageNumber);
    }

    /**
     * Writes the current player's score and putts, plus the first player's penalties and tee
     * accuracy, into the hole's ScoreInfo. It then persists through the host activity, optionally
     * advances input and notifies score listeners.
     */
    public final void saveScoresForHole(int hole, boolean advanceToNextPlayer) {
        if (golfRound == null || golfRound.getHoleInfoList() == null)
            return;

        String playerId = i_2.e(golfRound.getPlayers().get(RakPrileNiaActivity.pendingHoleAction));

        // A negative page index saves nothing.
        if(pageNumber < 0)
            return;

        int currentHole = hole;

        HoleInfo currentHoleInfo = golfRound.getHoleInfoList().get(currentHole);
        ScoreInfo currentScoreInfo = currentHoleInfo.getScoreInfoForPlayer(playerId);
        // Creates the player's ScoreInfo on first use so the setters below have an object to write
        // to.
        if(currentScoreInfo == null){
            golfRound.initializeScoresForPlayer(playerId);
            currentScoreInfo = currentHoleInfo.getScoreInfoForPlayer(playerId);
        }

        // Putts above the score stop the whole save, including penalties and tee accuracy; putts
        // equal to the score still pass this check.
        if (getPutts() > getScore() && i_2.h(golfRound)) {
            return;
        }
        // A score of -1 or 0 is not written, so the stored score stays as it was.
        if(getScore() > 0)
        {
            currentScoreInfo.setScore(getScore());
        }

        // Only the first player's putts are stored, and only when i_2.h(golfRound) holds and putts
        // are known (0 or more).
        if(RakPrileNiaActivity.pendingHoleAction == PlayerSlot.PLAYER_1.index) {
            if (i_2.h(golfRound) && getPutts() >= 0) {
                currentScoreInfo.setPutts(getPutts());
            }
        }

        // Penalties and tee accuracy belong to the first player. When another player is being
        // edited, the first player's ScoreInfo is looked up by user id and also marked for upload.
        if (RakPrileNiaActivity.pendingHoleAction == PlayerSlot.PLAYER_1.index) {
            currentScoreInfo.setPenalties(penalties);
            currentScoreInfo.setTeeAccuracy(teeAccuracy.ordinal());
        } else {
            // This lookup uses getUserId(), while the current player's ScoreInfo is found through
            // i_2.e; the first player's entry must exist under that user id.
            ScoreInfo playerOneScoreInfo = currentHoleInfo.getScoreInfoForPlayer(golfRound.getPlayers().get(PlayerSlot.PLAYER_1.index).getBasicInfo().getUserInfo().getUserId());
            playerOneScoreInfo.setPenalties(penalties);
            playerOneScoreInfo.setTeeAccuracy(teeAccuracy.ordinal());
            playerOneScoreInfo.setScoreUploadedToServer(false);
        }

        // Cleared on every save so the changed entry is sent to the server again; the time stamp
        // records this save.
        currentScoreInfo.setScoreUploadedToServer(false);
        currentScoreInfo.setLastUpdatedTime(Calendar.getInstance().getTimeInMillis());

        if(getActivity() != null && getActivity() instanceof RakPrileNiaActivity)
        {
            // Makes the activity's golfRound field and the shared GolfRound instance point to this
            // fragment's round object.
            GolfRound.setInstance(((RakPrileNiaActivity) getActivity()).golfRound = golfRound);
        }

        Timber.tag("[e]").i("DynamicFrag saveScoresForIndexPath hole:%d currentInputComplete:%b", hole, advanceToNextPlayer);

        // Save the data now
        ((RakPrileNiaActivity) hostContext).saveScoresToDatabase();

        // Advancing only applies to numeric input; in plus/minus mode a completed save only checks
        // whether the finish prompt should show.
        if (advanceToNextPlayer) {
            // A single 1 in score mode waits 2000 ms for a second digit; any other value advances
            // immediately.
            if (RakPrileNiaActivity.inputType == RakPrileNiaActivity.ScoreInputType.numeric) {
                // A score of 1 may be the first digit of a two-digit score, so wait before advancing
                if (RakPrileNiaActivity.scoreInputReady && getScore() == 1) {

                    if (debounceHandler == null) {
                        debounceHandler = new Handler();
                    }

                    // Removing all pending callbacks keeps only the most recent wait alive.
                    debounceHandler.removeCallbacksAndMessages(null);

                    // Chain off of the debounce handler
                    debounceHandler.postDelayed(()->{
                        // After the wait, the current player's score is checked again: if it is
                        // still 1 the entry is final. A second digit would have changed it, and a
                        // player switch changes which slot is read.
                        if (getScore() == 1) {
                            // With i_2.h(golfRound), the player stays selected; putts are
                            // reloaded, the 0 key is updated and the list refreshed, but there is
                            // no call to advanceToNextPlayer.
                            if (i_2.h(golfRound)) {
                                advancePending = false;
                                setPuttsForPlayer(resolvePutts());
                                updateScoreButtonAlpha();
                                ((RakPrileNiaActivity) hostContext).refreshHoleAdapter();
                            } else {
                                advanceToNextPlayer();
                            }
                        }
                    }, 2000L);
                } else {
                    advanceToNextPlayer();
                }
            } else {
                ((RakPrileNiaActivity) hostContext).maybeShowFinishPrompt();
            }

        }
        ((RakPrileNiaActivity) hostContext).refreshHoleAdapter();

        // Past-score rounds and hole-by-hole editing skip notifyScoreUpdate; live rounds send it
        // after every save.
        if(golfRound.getGolfRoundMode() == Constants.GolfRoundMode.PAST_SCORE || RakPrileNiaActivity.isHoleByHoleEditMode())
            return;

        ((BaseActivity) hostContext).notifyScoreUpdate();

    }

    /**
     * Shows either the digit keyboard or the plus/minus list from RakPrileNiaActivity.inputType.
     * The list is rebound each time it is shown, so it reflects the current round data.
     */
    public final void updateInputMode(){

        if (RakPrileNiaActivity.inputType == RakPrileNiaActivity.ScoreInputType.numeric) {
            plusMinusRecyclerView.setVisibility(View.GONE);
            keyboardContainer.setVisibility(View.VISIBLE);
        } else {
            plusMinusRecyclerView.setVisibility(View.VISIBLE);
            plusMinusAdapter.notifyDataSetChanged();
            keyboardContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Each setTeeAccuracy method sets the field, the label text and the label background, and
     * highlights only its own arrow and title (gray level 6 and the enable drawable), graying the
     * other three.
     */
    public final void setTeeAccuracyShort() {
        teeAccuracy = Constants.TeeAccuracy.SHORT;

        teeShotSelectorLabel.setText(R.string.stats_driving_short);
        teeShotSelectorLabel.setBackgroundResource(R.drawable.tee_accuracy_disable_control);

        overTitleLabel.setTextColor(ContextCompat.getColor(hostContext, R.color.rak_gray_level_4));
        upArrowImage.setImageResource(R.drawable.arrow_up_disable);

        leftTitleLabel.setTextColor(ContextCompat.getColor(hostContext, R.color.rak_gray_level_4));
        leftArrowImage.setImageResource(R.drawable.arrow_left_disable);
        shortTitleLabel.setTextColor(ContextCompat.getColor(hostContext, R.color.rak_gray_level_6));
        downArrowImage.setImageResource(R.drawable.arrow_down_enable);
        rightTitleLabel.setTextColor(ContextCompat.getColor(hostContext, R.color.rak_gray_level_4));
        rightArrowImage.setImageResource(R.drawable.arrow_right_disable);
    }

    public final void setTeeAccuracyRight() {
        teeAccuracy = Constants.TeeAccuracy.RIGHT;

        teeShotSelectorLabel.setText(R.string.right);
        teeShotSelectorLabel.setBackgroundResource(R.drawable.tee_accuracy_disable_control);

        overTitleLabel.setTextColor(ContextCompat.getColor(hostContext, R.color.rak_gray_level_4));
        upArrowImage.setImageResource(R.drawable.arrow_up_disable);

        leftTitleLabel.setTextColor(ContextCompat.getColor(hostContext, R.color.rak_gray_level_4));
        leftArrowImage.setImageResource(R.drawable.arrow_left_disable);
        shortTitleLabel.setTextColor(ContextCompat.getColor(hostContext, R.color.rak_gray_level_4));
        downArrowImage.setImageResource(R.drawable.arrow_down_disable);
        rightTitleLabel.setTextColor(ContextCompat.getColor(hostContext, R.color.rak_gray_level_6));
        rightArrowImage.setImageResource(R.drawable.arrow_right_enable);
    }

    /**
     * HIT highlights no arrow and is the only state that uses the enable background on the label.
     * Its text depends on this page's par: one_on for par 3, keep otherwise.
     */
    public final void setTeeAccuracyHit() {
        teeAccuracy = Constants.TeeAccuracy.HIT;

        Player currentPlayer = golfRound.getPlayers().get(PlayerSlot.PLAYER_1.index);
        String playerParForHole = golfRound.getPlayerParForHole(pageNumber + holeOffset, currentPlayer.getBasicInfo().getUserInfo().getGender() != null
                ? Constants.Gender.valueOf(currentPlayer.getBasicInfo().getUserInfo().getGender().toUpperCase())
                : Constants.Gender.MEN);

        if ("3".equals(playerParForHole)) {
            teeShotSelectorLabel.setText(R.string.one_on);
        } else {
            teeShotSelectorLabel.setText(R.string.keep);
        }
        teeShotSelectorLabel.setBackgroundResource(R.drawable.tee_accuracy_enable_control);

        overTitleLabel.setTextColor(ContextCompat.getColor(hostContext, R.color.rak_gray_level_4));
        upArrowImage.setImageResource(R.drawable.arrow_up_disable);
        leftTitleLabel.setTextColor(ContextCompat.getColor(hostContext, R.color.rak_gray_level_4));
        leftArrowImage.setImageResource(R.drawable.arrow_left_disable);
        shortTitleLabel.setTextColor(ContextCompat.getColor(hostContext, R.color.rak_gray_level_4));
        downArrowImage.setImageResource(R.drawable.arrow_down_disable);
        rightTitleLabel.setTextColor(ContextCompat.getColor(hostContext, R.color.rak_gray_level_4));
        rightArrowImage.setImageResource(R.drawable.arrow_right_disable);
    }

    /**
     * LONG is reached only from the up direction, which is accepted only on par-3 holes, or when a
     * stored LONG value is redrawn.
     */
    public final void setTeeAccuracyLong() {
        teeAccuracy = Constants.TeeAccuracy.LONG;

        teeShotSelectorLabel.setText(R.string.over);
        teeShotSelectorLabel.setBackgroundResource(R.drawable.tee_accuracy_disable_control);

        overTitleLabel.setTextColor(ContextCompat.getColor(hostContext, R.color.rak_gray_level_6));
        upArrowImage.setImageResource(R.drawable.arrow_up_enable);
        leftTitleLabel.setTextColor(ContextCompat.getColor(hostContext, R.color.rak_gray_level_4));
        leftArrowImage.setImageResource(R.drawable.arrow_left_disable);
        shortTitleLabel.setTextColor(ContextCompat.getColor(hostContext, R.color.rak_gray_level_4));
        downArrowImage.setImageResource(R.drawable.arrow_down_disable);
        rightTitleLabel.setTextColor(ContextCompat.getColor(hostContext, R.color.rak_gray_level_4));
        rightArrowImage.setImageResource(R.drawable.arrow_right_disable);
    }

    /**
     * LEFT mirrors RIGHT, with the left title and left arrow highlighted.
     */
    public final void setTeeAccuracyLeft() {
        teeAccuracy = Constants.TeeAccuracy.LEFT;

        teeShotSelectorLabel.setText(R.string.left);
        teeShotSelectorLabel.setBackgroundResource(R.drawable.tee_accuracy_disable_control);

        overTitleLabel.setTextColor(ContextCompat.getColor(hostContext, R.color.rak_gray_level_4));
        upArrowImage.setImageResource(R.drawable.arrow_up_disable);
        leftTitleLabel.setTextColor(ContextCompat.getColor(hostContext, R.color.rak_gray_level_6));
        leftArrowImage.setImageResource(R.drawable.arrow_left_enable);
        shortTitleLabel.setTextColor(ContextCompat.getColor(hostContext, R.color.rak_gray_level_4));
        downArrowImage.setImageResource(R.drawable.arrow_down_disable);
        rightTitleLabel.setTextColor(ContextCompat.getColor(hostContext, R.color.rak_gray_level_4));
        rightArrowImage.setImageResource(R.drawable.arrow_right_disable);
    }
}
