/*
 * Binds a RecyclerView scorecard strip for one nine of a golf round. Each item is either a hole
 * column or a totals column. A hole column shows the hole label, the par and one stacked cell per
 * player; a totals column shows summed par and per-player totals. onBindViewHolder maps the
 * adapter position to a column of an 18-hole card and from that to a zero-based hole index, then
 * reads scores, putts, tee accuracy, clubs and penalty letters from the GolfRound. Par comes from
 * getParForHole, and tee accuracy totals go through formatTeeAccuracy. Three static counters are
 * shared by every instance and are reset at the start of each hole bind.
 */
package app.golf.scorecard;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.c_2;
import androidx.datastore.preferences.protobuf.i_2;
import androidx.recyclerview.widget.RecyclerView;

import app.common.CourseDataHolder;
import app.compat2.ColorResources;

import java.util.Locale;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.TeeSet;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

public final class ScorecardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Bunker count for the first player on the hole being bound, tallied from 'S' letters in the
     * penalty string. Being static, it is shared by all adapter instances and is reset to 0 at the
     * start of each hole bind.
     */
    public static Integer bunkerCount;
    /**
     * Out-of-bounds count tallied from 'O' letters, reset and used like bunkerCount.
     */
    public static Integer obCount;
    /**
     * Penalty count tallied from 'D' letters, reset and used like bunkerCount.
     */
    public static Integer penaltyCount;
    public final GolfRound round;
    public final LayoutInflater inflater;
    public final Context context;
    /**
     * When false, every putt cell and putt total shows "-" instead of the round's value.
     */
    public final boolean showPutts;
    /**
     * Decides whether the first player's detail cells (tee shot, club, bunker, OB, penalty) are
     * shown; on totals it chooses between filling the tee accuracy and penalty totals or hiding
     * the detail block.
     */
    public final boolean showTeeAccuracy;
    /**
     * Drives the item count and column mapping: BACK9 gives 11 items (back holes, back subtotal,
     * grand total), any other type gives 10 (front holes and front subtotal).
     */
    public final Constants.RoundType roundType;
    /**
     * Resolved once in the constructor from the round and round type; bind code reads it only to
     * build hole labels.
     */
    public final TeeSet teeSet;

    public static final class HoleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shows the hole's par, men's or ladies' value according to the first player's gender.
         */
        public final TextView parText;
        /**
         * Holds the hole number label, not a score.
         */
        public final TextView scoreText;
        /**
         * Receives one freshly inflated cell per player on each bind.
         */
        public final ViewGroup scoreContainer;

        public HoleViewHolder(View itemView) {
            super(itemView);
            this.scoreText = itemView.findViewById(R.id.hole_detail_cell);
            this.parText = itemView.findViewById(R.id.par_detail_cell);
            this.scoreContainer = itemView.findViewById(R.id.hole_details_container);
        }
    }

    public static final class TotalViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shows the "Total", "Front" or "Back" title depending on the column.
         */
        public final TextView titleText;
        /**
         * Shows the summed par for the column, not a player score.
         */
        public final TextView totalText;
        /**
         * One inflated totals cell per player is added here on each bind.
         */
        public final ViewGroup totalsContainer;

        public TotalViewHolder(View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.hole_total_header);
            this.totalText = itemView.findViewById(R.id.par_total_header);
            this.totalsContainer = itemView.findViewById(R.id.hole_totals_container);
        }
    }

    static {
        // The counters are boxed and unboxed with intValue during binding, so they must start
        // non-null.
        Integer num = 0;
        bunkerCount = num;
        obCount = num;
        penaltyCount = num;
    }

    public ScorecardAdapter(Context context, GolfRound golfRound, boolean showPutts, boolean showTeeAccuracy, Constants.RoundType roundType) {
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE, so this yields the
        // context's LayoutInflater.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.round = golfRound;
        this.context = context;
        CourseDataHolder.getInstance();
        this.showPutts = showPutts;
        this.showTeeAccuracy = showTeeAccuracy;
        this.roundType = roundType;
        this.teeSet = RakUtils.getSelectedTeeSet(golfRound, roundType);
    }

    @Override
    public int getItemCount() {
        // Example: BACK9 gives positions 0-10; FRONT9 or any other type gives positions 0-9.
        return this.roundType == Constants.RoundType.BACK9 ? 11 : 10;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 9 and 10 are totals (type 1) and all others are hole columns (type 0). With 10
        // items, position 10 never occurs, so a non-BACK9 card has exactly one totals item.
        return (position == 9 || position == 10) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        String totalGender;
        // Loop counter shared by the hole and totals branches; each branch starts it at 0.
        int playerIndex = 0;
        // Column on an 18-hole card: 0-8 front holes, 9 front subtotal, 10-18 back holes, 19 back subtotal, 20 total
        int column = (this.roundType == Constants.RoundType.BACK9 ? 10 : 0) + position;
        if (position >= 10 && this.roundType == Constants.RoundType.FRONT9) {
            column = position + 10;
        }
        if (viewHolder instanceof HoleViewHolder) {
            HoleViewHolder holeViewHolder = (HoleViewHolder) viewHolder;
            // Clears cells left from a previous bind of this recycled holder so player cells do
            // not pile up.
            holeViewHolder.scoreContainer.removeAllViews();
            // The counters are static and persist across binds and instances; without this reset,
            // counts from the previous hole would carry into this one.
            bunkerCount = 0;
            penaltyCount = 0;
            obCount = 0;
            // With no players, men's par is used. Any gender string other than "men" (ignoring
            // case) selects the ladies' par.
            String gender = "men";
            if (this.round.getPlayers().size() > 0) {
                gender = this.round.getPlayers().get(0).getBasicInfo().getUserInfo().getGender();
            }
            // The hole index is the column itself for the front (0-8) and column - 1 for the back,
            // because column 9 is the front subtotal: column 10 gives index 9. The label receives
            // column + 1 or column - 9, so columns 0 and 10 both pass 1 to getHoleNumberLabel.
            holeViewHolder.scoreText.setText(String.valueOf(RakUtils.getHoleNumberLabel(this.teeSet, column < 9 ? column + 1 : column - 9)));
            if (gender.equalsIgnoreCase("men")) {
                // An empty par string shows a blank cell; a non-empty one is shown as the raw
                // string without parsing.
                if (this.round.getHoleInfoList().get(column < 9 ? column : column - 1).getPar().getMenValue().isEmpty()) {
                    holeViewHolder.parText.setText("");
                } else {
                    holeViewHolder.parText.setText(this.round.getHoleInfoList().get(column < 9 ? column : column - 1).getPar().getMenValue());
                }
            } else if (this.round.getHoleInfoList().get(column < 9 ? column : column - 1).getPar().getLadiesValue().isEmpty()) {
                holeViewHolder.parText.setText("");
            } else {
                holeViewHolder.parText.setText(this.round.getHoleInfoList().get(column < 9 ? column : column - 1).getPar().getLadiesValue());
            }
            holeViewHolder.scoreContainer.removeAllViews();
            // Builds one cell per player in player-index order; each cell is inflated unattached
            // and appended at the end of the loop body.
            while (playerIndex < this.round.getPlayers().size()) {
                View playerView = this.inflater.inflate(R.layout.rak_score_card_column_player, holeViewHolder.scoreContainer, false);
                TextView scoreView = playerView.findViewById(R.id.hole_score_player);
                int scoreForPlayerInHole = this.round.getScoreForPlayerInHole(playerIndex, column < 9 ? column : column - 1);
                // A score of zero or less means no score and shows blank.
                scoreView.setText(scoreForPlayerInHole > 0 ? String.valueOf(scoreForPlayerInHole) : "");
                int holeIndex = column < 9 ? column : column - 1;
                int parForHoleForPlayer = this.round.getParForHoleForPlayer(holeIndex, playerIndex);
                int holeScore = this.round.getScoreForPlayerInHole(playerIndex, holeIndex);
                // An icon is set only when the hole has a par (not -1) and the player has a
                // positive score; otherwise the cell keeps the layout's background.
                if (parForHoleForPlayer != -1 && holeScore > 0) {
                    // A positive value means under par. Example: par 4 and score 3 give 1, a
                    // birdie circle; par 4 and score 6 give -2, a double bogey; par 5 and score 1
                    // give 4, which takes the first branch and clears the background.
                    int scoreToPar = parForHoleForPlayer - holeScore;
                    if (scoreToPar > 3) {
                        scoreView.setBackgroundResource(0);
                    } else if (scoreToPar == 3) {
                        scoreView.setBackgroundResource(R.drawable.albatross_icon);
                    } else if (scoreToPar == 2) {
                        scoreView.setBackgroundResource(R.drawable.sc_icon_eagle_circle);
                    } else if (scoreToPar == 1) {
                        scoreView.setBackgroundResource(R.drawable.sc_icon_birdie_circle);
                    } else if (scoreToPar == 0) {
                        scoreView.setBackgroundResource(0);
                    } else if (scoreToPar == -1) {
                        scoreView.setBackgroundResource(R.drawable.icon_bogey);
                    } else if (scoreToPar == -2) {
                        scoreView.setBackgroundResource(R.drawable.doublebogey_icon);
                    } else if (scoreToPar <= -3) {
                        scoreView.setBackgroundResource(R.drawable.triplebogey_icon);
                    }
                }
                // Only the first player gets putts, tee shot, club and penalty counts; later
                // players hide those cells.
                if (playerIndex == 0) {
                    // 0 and 8 are the values of View.VISIBLE and View.GONE.
                    playerView.findViewById(R.id.player_more_details).setVisibility(this.showTeeAccuracy ? 0 : 8);
                    playerView.findViewById(R.id.hole_putt_player).setVisibility(this.showTeeAccuracy ? 0 : 8);
                    TextView puttView = playerView.findViewById(R.id.hole_putt_player);
                    // Putts of -1 show "-", and showPutts false forces "-" regardless of the
                    // value.
                    String puttsText = this.round.getPuttsForPlayerInHole(Integer.valueOf(playerIndex), Integer.valueOf(column < 9 ? column : column - 1)) == -1 ? "-" : String.valueOf(this.round.getPuttsForPlayerInHole(playerIndex, column < 9 ? column : column - 1));
                    if (!this.showPutts) {
                        puttsText = "-";
                    }
                    puttView.setText(puttsText);
                    // Whatever visibility was set from showTeeAccuracy above, the first player's
                    // putt cell ends up visible.
                    puttView.setVisibility(View.VISIBLE);
                    ImageView teeShotView = playerView.findViewById(R.id.hole_tee_shot_player);
                    // Lowercasing lets the words match in any case; an unmatched value leaves the
                    // tee-shot view's background as inflated.
                    String teeAccuracy = this.round.getTeeAccuracyForPlayerInHole(playerIndex, column < 9 ? column : column - 1).toLowerCase();
                    // Each direction accepts a digit code or a word: "1"/"left", "2"/"right",
                    // "3"/"hit", "4"/"short", "5"/"shank", "6"/"long".
                    switch (teeAccuracy) {
                        case "1":
                        case "left":
                            teeShotView.setBackgroundResource(R.drawable.ic_left_arrow);
                            break;
                        case "2":
                        case "right":
                            teeShotView.setBackgroundResource(R.drawable.ic_right_arrow);
                            break;
                        case "3":
                        case "hit":
                            teeShotView.setBackgroundResource(R.drawable.ic_hit);
                            break;
                        case "4":
                        case "short":
                            teeShotView.setBackgroundResource(R.drawable.ic_down_arrow);
                            break;
                        case "5":
                        case "shank":
                            teeShotView.setBackgroundResource(R.drawable.sc_icon_shank);
                            break;
                        case "6":
                        case "long":
                            teeShotView.setBackgroundResource(R.drawable.ic_up_arrow);
                            break;
                        default:
                            break;
                    }
                    // The club is read from the hole's score info looked up with the string i_2.e
                    // returns for the first player.
                    String playerKey = i_2.e(this.round.getPlayers().get(0));
                    String club = this.round.getHoleInfoList().get(column < 9 ? column : column - 1).getScoreInfoForPlayer(playerKey).getClub();
                    TextView clubView = playerView.findViewById(R.id.hole_club);
                    // When club selection is disabled for the round, the cell shows "-". When it
                    // is enabled, an empty or null club leaves the layout's text unchanged.
                    if (!this.round.getRound().getZenraVia().isTeeShotClubSelectEnable()) {
                        clubView.setText("-");
                    } else if (!TextUtils.isEmpty(club)) {
                        clubView.setText(club);
                    }
                    String penaltiesForPlayerInHole = this.round.getPenaltiesForPlayerInHole(playerIndex, column < 9 ? column : column - 1);
                    String upperCase = penaltiesForPlayerInHole.toUpperCase();
                    // Each letter adds one to its counter: 'S' to bunker, 'O' to out-of-bounds and
                    // 'D' to penalty; other letters are ignored. Example: "sod" becomes "SOD" and
                    // gives 1, 1, 1; "SSO" gives bunker 2, OB 1, penalty 0.
                    for (int charIndex = 0; charIndex < upperCase.length(); charIndex++) {
                        char charAt = upperCase.charAt(charIndex);
                        if (charAt != 'D') {
                            if (charAt != 'O') {
                                if (charAt == 'S') {
                                    bunkerCount = Integer.valueOf(bunkerCount.intValue() + 1);
                                }
                            } else {
                                obCount = Integer.valueOf(obCount.intValue() + 1);
                            }
                        } else {
                            penaltyCount = Integer.valueOf(penaltyCount.intValue() + 1);
                        }
                    }
                    TextView bunkerView = playerView.findViewById(R.id.hole_bunker);
                    String bunkerText = bunkerCount.toString();
                    // Counts are written only when the hole has penalty letters or a positive
                    // score, so an unplayed hole keeps the layout's default text instead of "0".
                    if (!penaltiesForPlayerInHole.isEmpty() || scoreForPlayerInHole > 0) {
                        bunkerView.setText(bunkerText);
                    }
                    TextView obView = playerView.findViewById(R.id.hole_ob);
                    String obText = obCount.toString();
                    if (!penaltiesForPlayerInHole.isEmpty() || scoreForPlayerInHole > 0) {
                        obView.setText(obText);
                    }
                    TextView penaltyView = playerView.findViewById(R.id.hole_penalty_penalty);
                    String penaltyText = penaltyCount.toString();
                    if (!penaltiesForPlayerInHole.isEmpty() || scoreForPlayerInHole > 0) {
                        penaltyView.setText(penaltyText);
                    }
                } else {
                    playerView.findViewById(R.id.player_more_details).setVisibility(View.GONE);
                    playerView.findViewById(R.id.hole_putt_player).setVisibility(View.GONE);
                }
                holeViewHolder.scoreContainer.addView(playerView);
                playerIndex++;
            }
            // Hole binding ends here; any other holder falls through to the totals code.
            return;
        }
        // The cast holds because onCreateViewHolder creates only these two holder types.
        TotalViewHolder totalViewHolder = (TotalViewHolder) viewHolder;
        if (this.round.getPlayers().size() > 0) {
            totalGender = this.round.getPlayers().get(0).getBasicInfo().getUserInfo().getGender();
        } else {
            totalGender = "men";
        }
        // Clears cells left from a previous bind of this recycled holder.
        totalViewHolder.totalsContainer.removeAllViews();
        // Given getItemViewType, only columns 9, 19 and 20 reach this point; each one gets its own
        // title, par range and player layout.
        if (column == 9) {
            // When c_2.e(round) gives FRONT9, column 9 is the card's last column, so it is titled
            // and styled as the total.
            if (c_2.e(this.round) == Constants.RoundType.FRONT9) {
                totalViewHolder.titleText.setText(this.context.getString(R.string.scorecard_total));
                Context context = this.context;
                Object lock = ColorResources.lockA;
                totalViewHolder.titleText.setBackground(ColorResources.DrawableResolver.getDrawable(context, R.drawable.rak_bg_total_back_rectangle_border));
                totalViewHolder.totalText.setBackground(ColorResources.DrawableResolver.getDrawable(this.context, R.drawable.rak_bg_rectangle_lightblue_border_gray));
            } else {
                totalViewHolder.titleText.setText(this.context.getString(R.string.front));
            }
            double frontPar = 0.0d;
            // Front par is summed only when the hole list has at least 9 entries. Otherwise the
            // loop runs zero times and the par shows 0.
            for (int hole = 0; hole < (this.round.getHoleInfoList().size() >= 9 ? 9 : 0); hole++) {
                frontPar += getParForHole(hole, totalGender);
            }
            // "%.0f" prints no decimals, so 36.0 shows as "36"; digits follow the device's default
            // locale.
            totalViewHolder.totalText.setText(String.format(Locale.getDefault(), "%.0f", new Object[]{Double.valueOf(frontPar)}));
            while (playerIndex < this.round.getPlayers().size()) {
                // The blue total layout is used under the same FRONT9 check that styles the title
                // as a total.
                View totalView = c_2.e(this.round) == Constants.RoundType.FRONT9 ? this.inflater.inflate(R.layout.rak_score_card_blue_column_player_total, totalViewHolder.totalsContainer, false) : this.inflater.inflate(R.layout.rak_score_card_column_player_total, totalViewHolder.totalsContainer, false);
                ((TextView) totalView.findViewById(R.id.total_score)).setText(this.round.getTotalScoreForPlayerAndRoundType(Integer.valueOf(playerIndex), Constants.RoundType.FRONT9));
                // Only the first player's cell shows a putts total.
                totalView.findViewById(R.id.player_total_putts_container).setVisibility(playerIndex == 0 ? 0 : 8);
                if (playerIndex == 0) {
                    TextView puttsView = totalView.findViewById(R.id.player_total_putts);
                    String puttsForHoles = this.round.getPuttsForHoles(playerIndex, Constants.RoundType.FRONT9);
                    if (!this.showPutts) {
                        puttsForHoles = "-";
                    }
                    puttsView.setText(puttsForHoles);
                    View view = (View) puttsView.getParent();
                    view.setVisibility(View.VISIBLE);
                    if (this.showTeeAccuracy) {
                        // The rate and the all-empty flag go to formatTeeAccuracy, which shows "-"
                        // only when the rate is "0" and no hole has tee accuracy.
                        String teeAccurencyForHoles = this.round.getTeeAccurencyForHoles(playerIndex, Constants.RoundType.FRONT9);
                        TextView shotSuccessView = totalView.findViewById(R.id.shot_success_value);
                        boolean isPlayerAllTeeAccuracyEmpty = this.round.isPlayerAllTeeAccuracyEmpty(playerIndex, Constants.RoundType.FRONT9);
                        shotSuccessView.setText(formatTeeAccuracy(teeAccurencyForHoles, isPlayerAllTeeAccuracyEmpty));
                        // If the round's own type is FRONT9, the value moves to the second value
                        // view and the rate label appears; otherwise the first value view keeps
                        // it.
                        if (this.round.getRound().getZenraVia().getRoundType() == Constants.RoundType.FRONT9) {
                            TextView shotSuccessView2 = totalView.findViewById(R.id.shot_success_value_2);
                            ((TextView) totalView.findViewById(R.id.shot_success_rate)).setVisibility(View.VISIBLE);
                            shotSuccessView.setVisibility(View.GONE);
                            shotSuccessView2.setVisibility(View.VISIBLE);
                            shotSuccessView2.setText(formatTeeAccuracy(teeAccurencyForHoles, isPlayerAllTeeAccuracyEmpty));
                        }
                        ((TextView) totalView.findViewById(R.id.player_total_bunker)).setText(String.valueOf(this.round.getPenaltiesForHoles(playerIndex, Constants.RoundType.FRONT9, "S")));
                        ((TextView) totalView.findViewById(R.id.player_total_ob)).setText(String.valueOf(this.round.getPenaltiesForHoles(playerIndex, Constants.RoundType.FRONT9, "O")));
                        ((TextView) totalView.findViewById(R.id.player_total_penalty)).setText(String.valueOf(this.round.getPenaltiesForHoles(playerIndex, Constants.RoundType.FRONT9, "D")));
                    } else {
                        // With tee accuracy off, the whole detail block is hidden.
                        totalView.findViewById(R.id.player_more_details).setVisibility(View.GONE);
                    }
                } else {
                    totalView.findViewById(R.id.player_more_details).setVisibility(View.GONE);
                }
                totalViewHolder.totalsContainer.addView(totalView);
                playerIndex++;
            }
        } else if (column != 19) {
            if (column == 20) {
                Context context = this.context;
                Object lock = ColorResources.lockA;
                totalViewHolder.titleText.setBackground(ColorResources.DrawableResolver.getDrawable(context, R.drawable.rak_bg_total_back_rectangle_border));
                totalViewHolder.totalText.setBackground(ColorResources.DrawableResolver.getDrawable(this.context, R.drawable.rak_bg_rectangle_lightblue_border_gray));
                totalViewHolder.titleText.setText(this.context.getString(R.string.scorecard_total));
                // The par range defaults to all 18 holes. A round whose own type is BACK9 narrows
                // it to indices 9-17; otherwise, c_2.e(round) giving FRONT9 narrows it to 0-8.
                // Example: a BACK9 round sums the par of holes 10-18 only. The hole list needs at
                // least endHole entries, or get throws IndexOutOfBoundsException.
                int startHole = 0;
                int endHole = 18;
                if (this.round.getRound().getZenraVia().getRoundType() == Constants.RoundType.BACK9) {
                    startHole = 9;
                } else if (c_2.e(this.round) == Constants.RoundType.FRONT9) {
                    endHole = 9;
                }
                double totalPar = 0.0d;
                for (int hole = startHole; hole < endHole; hole++) {
                    totalPar += getParForHole(hole, totalGender);
                }
                totalViewHolder.totalText.setText(String.format(Locale.getDefault(), "%.0f", new Object[]{Double.valueOf(totalPar)}));
                while (playerIndex < this.round.getPlayers().size()) {
                    // The grand total always uses the blue layout.
                    View totalView = this.inflater.inflate(R.layout.rak_score_card_blue_column_player_total, totalViewHolder.totalsContainer, false);
                    TextView totalScoreView = totalView.findViewById(R.id.total_score);
                    // An empty 18-hole total from the round shows as a blank cell.
                    if (!this.round.getTotalScoreForPlayerAndRoundType(Integer.valueOf(playerIndex), Constants.RoundType._18HOLES).isEmpty()) {
                        totalScoreView.setText(this.round.getTotalScoreForPlayerAndRoundType(Integer.valueOf(playerIndex), Constants.RoundType._18HOLES));
                    } else {
                        totalScoreView.setText("");
                    }
                    totalView.findViewById(R.id.player_total_putts_container).setVisibility(playerIndex == 0 ? 0 : 8);
                    if (playerIndex == 0) {
                        TextView puttsView = totalView.findViewById(R.id.player_total_putts);
                        String puttsForHoles = this.round.getPuttsForHoles(playerIndex, Constants.RoundType._18HOLES);
                        if (!this.showPutts) {
                            puttsForHoles = "-";
                        }
                        puttsView.setText(puttsForHoles);
                        View view = (View) puttsView.getParent();
                        view.setVisibility(View.VISIBLE);
                        if (this.showTeeAccuracy) {
                            TextView shotSuccessView = totalView.findViewById(R.id.shot_success_value);
                            TextView shotSuccessView2 = totalView.findViewById(R.id.shot_success_value_2);
                            TextView shotSuccessRateView = totalView.findViewById(R.id.shot_success_rate);
                            String teeAccurencyForHoles = this.round.getTeeAccurencyForHoles(playerIndex, Constants.RoundType._18HOLES);
                            boolean isPlayerAllTeeAccuracyEmpty = this.round.isPlayerAllTeeAccuracyEmpty(playerIndex, Constants.RoundType._18HOLES);
                            // In the grand total, only the first value view stays visible, and the
                            // rate label is hidden.
                            shotSuccessRateView.setVisibility(View.GONE);
                            shotSuccessView.setVisibility(View.VISIBLE);
                            shotSuccessView2.setVisibility(View.GONE);
                            shotSuccessView.setText(formatTeeAccuracy(teeAccurencyForHoles, isPlayerAllTeeAccuracyEmpty));
                            ((TextView) totalView.findViewById(R.id.player_total_bunker)).setText(String.valueOf(this.round.getPenaltiesForHoles(playerIndex, Constants.RoundType._18HOLES, "S")));
                            ((TextView) totalView.findViewById(R.id.player_total_ob)).setText(String.valueOf(this.round.getPenaltiesForHoles(playerIndex, Constants.RoundType._18HOLES, "O")));
                            ((TextView) totalView.findViewById(R.id.player_total_penalty)).setText(String.valueOf(this.round.getPenaltiesForHoles(playerIndex, Constants.RoundType._18HOLES, "D")));
                        } else {
                            totalView.findViewById(R.id.player_more_details).setVisibility(View.GONE);
                        }
                    } else {
                        totalView.findViewById(R.id.player_more_details).setVisibility(View.GONE);
                    }
                    totalViewHolder.totalsContainer.addView(totalView);
                    playerIndex++;
                }
            }
        } else {
            totalViewHolder.titleText.setText(this.context.getString(R.string.scorecard_back));
            double backPar = 0.0d;
            // Sums par for indices 9-17, so the hole list needs at least 18 entries.
            for (int hole = 9; hole < 18; hole++) {
                backPar += getParForHole(hole, totalGender);
            }
            totalViewHolder.totalText.setText(String.format(Locale.getDefault(), "%.0f", new Object[]{Double.valueOf(backPar)}));
            while (playerIndex < this.round.getPlayers().size()) {
                View totalView = this.inflater.inflate(R.layout.rak_score_card_column_player_total, totalViewHolder.totalsContainer, false);
                ((TextView) totalView.findViewById(R.id.total_score)).setText(this.round.getTotalScoreForPlayerAndRoundType(Integer.valueOf(playerIndex), Constants.RoundType.BACK9));
                totalView.findViewById(R.id.player_total_putts_container).setVisibility(playerIndex == 0 ? 0 : 8);
                if (playerIndex == 0) {
                    TextView puttsView = totalView.findViewById(R.id.player_total_putts);
                    String puttsForHoles = this.round.getPuttsForHoles(playerIndex, Constants.RoundType.BACK9);
                    if (!this.showPutts) {
                        puttsForHoles = "-";
                    }
                    puttsView.setText(puttsForHoles);
                    View view = (View) puttsView.getParent();
                    view.setVisibility(View.VISIBLE);
                    if (this.showTeeAccuracy) {
                        ((TextView) totalView.findViewById(R.id.shot_success_value)).setText(formatTeeAccuracy(this.round.getTeeAccurencyForHoles(playerIndex, Constants.RoundType.BACK9), this.round.isPlayerAllTeeAccuracyEmpty(playerIndex, Constants.RoundType.BACK9)));
                        ((TextView) totalView.findViewById(R.id.player_total_bunker)).setText(String.valueOf(this.round.getPenaltiesForHoles(playerIndex, Constants.RoundType.BACK9, "S")));
                        ((TextView) totalView.findViewById(R.id.player_total_ob)).setText(String.valueOf(this.round.getPenaltiesForHoles(playerIndex, Constants.RoundType.BACK9, "O")));
                        TextView penaltyView = totalView.findViewById(R.id.player_total_penalty);
                        penaltyView.setText(String.valueOf(this.round.getPenaltiesForHoles(playerIndex, Constants.RoundType.BACK9, "D")));
                        ((View) penaltyView.getParent()).setVisibility(this.showTeeAccuracy ? 0 : 8);
                    } else {
                        totalView.findViewById(R.id.player_more_details).setVisibility(View.GONE);
                    }
                } else {
                    totalView.findViewById(R.id.player_more_details).setVisibility(View.GONE);
                }
                totalViewHolder.totalsContainer.addView(totalView);
                playerIndex++;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // View type 0 gets the hole-column layout; any other type gets the totals layout.
            return new HoleViewHolder(this.inflater.inflate(R.layout.rak_score_card_column_grid, parent, false));
        }
        return new TotalViewHolder(this.inflater.inflate(R.layout.rak_score_card_column_total_grid, parent, false));
    }

    /**
     * Returns par for a zero-based hole index as a double for summing. An empty par string gives
     * 0.0; otherwise the string is parsed as an int, and a non-numeric par makes parseInt throw
     * NumberFormatException. Any gender other than "men" (ignoring case) reads the ladies' value.
     */
    public double getParForHole(int holeIndex, String gender) {
        if (gender.equalsIgnoreCase("men")) {
            if (this.round.getHoleInfoList().get(holeIndex).getPar().getMenValue().isEmpty()) {
                return 0.0d;
            }
            return (double) Integer.parseInt(this.round.getHoleInfoList().get(holeIndex).getPar().getMenValue());
        } else if (this.round.getHoleInfoList().get(holeIndex).getPar().getLadiesValue().isEmpty()) {
            return 0.0d;
        } else {
            return (double) Integer.parseInt(this.round.getHoleInfoList().get(holeIndex).getPar().getLadiesValue());
        }
    }

    /**
     * Returns "-" only when the rate is "0" (ignoring case) and allEmpty is true. Otherwise the
     * rate is inserted into the percentage string resource. Example: rate "0" with allEmpty false
     * formats "0", and rate "50" formats "50".
     */
    public String formatTeeAccuracy(String rate, boolean allEmpty) {
        if (!rate.equalsIgnoreCase("0") || !allEmpty) {
            return this.context.getString(R.string.percentage, new Object[]{rate});
        }
        return "-";
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the position; RecyclerView consults them only when stable ids are enabled.
        return (long) position;
    }
}
