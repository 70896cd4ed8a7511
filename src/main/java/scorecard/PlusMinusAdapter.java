/*
 * Builds one plus-and-minus control row per player of a GolfRound for the score input screen. Row
 * 0 shows the main player's score and putts buttons, and later rows show the other-player buttons.
 * Clicks go through ScoreIncrementListener, StepClickListener and ScoreNavigationClickListener
 * back to incrementScore and decrementScore. Those two methods set static state on
 * RakPrileNiaActivity, change the score in the DynamicScoreFragment of the current hole page, save
 * it and redraw every row. Binding casts the context to Activity, and both score methods cast it
 * to RakPrileNiaActivity.
 */
package scorecard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.protobuf.i_2;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.CheckInCloseListener;

import java.util.List;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.fragments.DynamicScoreFragment;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import timber.log.Timber;

import app.compat2.ColorResources.ColorCompat;

public final class PlusMinusAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Captured once from the round in the constructor; the bind and score-method range checks use
     * this list.
     */
    public final List<Player> players;
    public final GolfRound round;

    public PlusMinusAdapter(Context context, GolfRound round) {
        this.context = context;
        this.round = round;
        this.players = round.getPlayers();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.rak_cell_plus_and_minus, parent, false);
        return new PlusMinusViewHolder(view);
    }

    /**
     * Each row holds both the main-player and the other-player controls; binding shows one set and
     * hides the other.
     */
    public final class PlusMinusViewHolder extends RecyclerView.ViewHolder {
        public final View plusOtherButton;
        public final View minusOtherButton;
        public final ConstraintLayout othersContainer;
        public final View plusScoreButton;
        public final View minusScoreButton;
        public final View plusPuttsButton;
        public final View minusPuttsButton;
        public final ConstraintLayout mainContainer;

        public PlusMinusViewHolder(View itemView) {
            super(itemView);
            // Resolve all view references once
            this.plusOtherButton = itemView.findViewById(R.id.plusOtherPlayerButton);
            this.minusOtherButton = itemView.findViewById(R.id.minusOtherPlayerButton);
            this.othersContainer = itemView.findViewById(R.id.othersPlayersContainer);
            this.plusScoreButton = itemView.findViewById(R.id.plusScoreMainPlayerButton);
            this.minusScoreButton = itemView.findViewById(R.id.minusScoreMainPlayerButton);
            this.plusPuttsButton = itemView.findViewById(R.id.plusPuttsMainPlayerButton);
            this.minusPuttsButton = itemView.findViewById(R.id.minusPuttsMainPlayerButton);
            this.mainContainer = itemView.findViewById(R.id.mainPlayerContainer);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        PlusMinusViewHolder viewHolder = (PlusMinusViewHolder) holder;
        Object minusOtherButton = viewHolder.minusOtherButton;
        Object plusOtherButton = viewHolder.plusOtherButton;
        Object othersContainer = viewHolder.othersContainer;
        ConstraintLayout mainContainer = viewHolder.mainContainer;
        // Row 0 is the main player's row and the only row whose score and putts buttons are
        // visible.
        if (position == 0) {
            mainContainer.setVisibility(View.VISIBLE);
            ((View) othersContainer).setVisibility(View.GONE);
        } else {
            mainContainer.setVisibility(View.GONE);
            ((View) othersContainer).setVisibility(View.VISIBLE);

            // Rows at or past the size of the captured players list get their other-player buttons
            // dimmed to 0.3 alpha.
            if (position > players.size() - 1) {
                ((View) plusOtherButton).setAlpha(0.3F);
                ((View) minusOtherButton).setAlpha(0.3F);
            }
        }
        // Container widths are fractions of the value from RakUtils.getDisplayDimension. With
        // 1080, the main container gets 432 and an other-player container gets 216, truncated to
        // int.
        int displayWidth = RakUtils.getDisplayDimension((Activity) context);

        mainContainer.getLayoutParams().width = (int) (0.4 * displayWidth);
        ((View) othersContainer).getLayoutParams().width = (int) (0.2 * displayWidth);

        // A pendingHoleAction of 0 highlights the main container in white. Any other value
        // highlights only the other-player container at that position, and every other container
        // stays transparent.
        if (RakPrileNiaActivity.pendingHoleAction == 0) {
            mainContainer.setBackgroundColor(ColorCompat.getColor(context, R.color.ns_white));
            if (position != 0) {
                ((View) othersContainer).setBackgroundColor(0x00000000);
            }
        } else {
            mainContainer.setBackgroundColor(0x00000000);
            if (RakPrileNiaActivity.pendingHoleAction == position) {
                ((View) othersContainer).setBackgroundColor(ColorCompat.getColor(context, R.color.ns_white));
            } else {
                ((View) othersContainer).setBackgroundColor(0x00000000);
            }
        }
        Object plusPuttsButton = viewHolder.plusPuttsButton;
        Object minusPuttsButton = viewHolder.minusPuttsButton;
        // The putts buttons are fully opaque when i_2.h(round) is true and dimmed to 0.3
        // otherwise; their click listeners are attached in both cases.
        if (i_2.h(round)) {
            ((View) minusPuttsButton).setAlpha(1.0F);
            ((View) plusPuttsButton).setAlpha(1.0F);
        } else {
            ((View) minusPuttsButton).setAlpha(0.3F);
            ((View) plusPuttsButton).setAlpha(0.3F);
        }
        // Both plus buttons end in incrementScore(position) and both minus buttons end in
        // decrementScore(position), through three different listener classes.
        ScoreIncrementListener ScoreIncrementListener = new ScoreIncrementListener(this, position);
        viewHolder.plusScoreButton.setOnClickListener(ScoreIncrementListener);
        ((View) plusOtherButton).setOnClickListener(new StepClickListener(this, position, 0));

        ((View) plusPuttsButton).setOnClickListener(new com.google.android.material.textfield.c_2(20, this));
        ((View) minusPuttsButton).setOnClickListener(new CheckInCloseListener(17, this));

        StepClickListener StepClickListener = new StepClickListener(this, position, 1);
        viewHolder.minusScoreButton.setOnClickListener(StepClickListener);
        ((View) minusOtherButton).setOnClickListener(new ScoreNavigationClickListener(this, position, 1));
    }

    @Override
    public int getItemCount() {
        // Reads round.getPlayers() on every call rather than the players field, and logs the same
        // count for both log fields.
        int playerSize = round.getPlayers().size();
        Timber.i("PlusAndMinusInputModeAdapter getItemCount result:%d playerSize:%d", playerSize, playerSize);
        return playerSize;
    }

    /**
     * Index must be a current player; the context must be a RakPrileNiaActivity or the cast
     * throws.
     */
    public final void decrementScore(int startIndex) {
        // An index at or past the players count is ignored, with no state change and no redraw.
        if (startIndex < players.size()) {
            RakPrileNiaActivity activity = (RakPrileNiaActivity) context;
            // These are static activity fields: the row becomes the pending one, input is marked
            // ready and guest mode is cleared, all before the hole adapter refreshes.
            RakPrileNiaActivity.pendingHoleAction = startIndex;
            RakPrileNiaActivity.scoreInputReady = true;
            RakPrileNiaActivity.guestMode = false;
            activity.refreshHoleAdapter();

            // Looks up the score fragment for the pager's current page. When none is found, only
            // the static state and the redraw take effect.
            DynamicScoreFragment scoreEntryFragment = (DynamicScoreFragment) RakPrileNiaActivity.HolePagerAdapter.findFragmentAt(activity.getSupportFragmentManager(), activity.holePager.getCurrentItem());
            if (scoreEntryFragment != null) {
                int currentScore = scoreEntryFragment.resolveScore(true);
                // Lowers getScore() by one only while resolveScore(true) is above 1. A resolved
                // score of 2 allows the step, and 1 blocks it.
                if (currentScore > 1) {
                    scoreEntryFragment.setScoreForPlayer(scoreEntryFragment.getScore() - 1);
                }
                boolean scorecardReady;
                // When i_2.h is true for the fragment's round, readiness needs both putts and
                // score above -1; otherwise it needs only the score above -1.
                if (i_2.h(scoreEntryFragment.golfRound)) {
                    int currentPutts = scoreEntryFragment.getPutts();
                    scorecardReady = !(currentPutts <= -1 || scoreEntryFragment.getScore() <= -1);
                } else {
                    scorecardReady = scoreEntryFragment.getScore() > -1;
                }
                // Saves for the hole at holeOffset plus pageNumber, and does so before the putts
                // comparison; incrementScore runs these two steps in the reverse order.
                scoreEntryFragment.saveScoresForHole(scoreEntryFragment.holeOffset + scoreEntryFragment.pageNumber, scorecardReady);
                // advanceInput runs once the score is no longer above resolvePutts.
                if (scoreEntryFragment.getScore() <= scoreEntryFragment.resolvePutts()) {
                    scoreEntryFragment.advanceInput();
                }
            }
            // Redraws every row so that the highlight follows the new pending row.
            this.notifyDataSetChanged();
        }
    }

    public final void incrementScore(int startIndex) {
        if (startIndex < this.players.size()) {
            RakPrileNiaActivity activity = (RakPrileNiaActivity) this.context;
            RakPrileNiaActivity.pendingHoleAction = startIndex;
            RakPrileNiaActivity.scoreInputReady = true;
            RakPrileNiaActivity.guestMode = false;
            activity.refreshHoleAdapter();

            DynamicScoreFragment scoreEntryFragment = (DynamicScoreFragment) RakPrileNiaActivity.HolePagerAdapter.findFragmentAt(activity.getSupportFragmentManager(), activity.holePager.getCurrentItem());
            if (scoreEntryFragment != null) {
                // Raises getScore() by one only while resolveScore(true) is below 19. At 19 the
                // click leaves the score as it is but still saves it.
                if (scoreEntryFragment.resolveScore(true) < 19) {
                    scoreEntryFragment.setScoreForPlayer(scoreEntryFragment.getScore() + 1);
                }
                // Here the advance check runs before the save, the reverse of decrementScore.
                if (scoreEntryFragment.getScore() <= scoreEntryFragment.resolvePutts()) {
                    scoreEntryFragment.advanceInput();
                }

                boolean scorecardReady;
                if (i_2.h(scoreEntryFragment.golfRound)) {
                    int currentPutts = scoreEntryFragment.getPutts();
                    scorecardReady = !(currentPutts <= -1 || scoreEntryFragment.getScore() <= -1);
                } else {
                    scorecardReady = scoreEntryFragment.getScore() > -1;
                }
                // Uses the same readiness rule and hole index as decrementScore.
                scoreEntryFragment.saveScoresForHole(scoreEntryFragment.holeOffset + scoreEntryFragment.pageNumber, scorecardReady);
            }
            this.notifyDataSetChanged();
        }
    }
}
