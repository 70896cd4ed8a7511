/*
 * Fills a ten-row scorecard list for one player of a GolfRound: positions 0 to 8 are hole rows and
 * position 9 is a totals row. getItemViewType tags the rows, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder fills it by its class. When currentType is FRONT9 or BACK9
 * only the out column shows. For any other type each hole row pairs hole i with hole i + 9 and the
 * totals row shows both nines.
 */
package app.scorecard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.d0_2;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.weldaNor.detail.WeldaNorDetailActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

public final class WeldaNorDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final LayoutInflater inflater;
    public final GolfRound round;
    /**
     * The constructor fixes this at 0, so the first entry of the round's player list is used
     * everywhere, including the gender lookup in getParTotal.
     */
    public final int playerIndex;

    public WeldaNorDetailAdapter(WeldaNorDetailActivity weldaNorDetailActivity, GolfRound golfRound) {
        this.context = weldaNorDetailActivity;
        // "layout_inflater" is the Context.LAYOUT_INFLATER_SERVICE name, so the cast yields the
        // activity's LayoutInflater used by onCreateViewHolder.
        this.inflater = (LayoutInflater) weldaNorDetailActivity.getSystemService("layout_inflater");
        this.round = golfRound;
        this.playerIndex = 0;
    }

    @Override
    public final int getItemCount() {
        // Nine hole rows plus one totals row, whatever the round; an 18-hole round fits by showing
        // two holes per row.
        return 10;
    }

    @Override
    public final int getItemViewType(int position) {
        // onCreateViewHolder maps type 2 to TotalsRowHolder and any other type to HoleRowHolder.
        if (position == 9) {
            return 2;
        }
        return 1;
    }

    /**
     * Shows one player's score for one zero-based hole; index is the player and holeIndex the
     * hole. The par call takes (hole, player) while the score call takes (player, hole).
     */
    public final void styleScoreText(TextView textView, int index, int holeIndex) {
        int parForHoleForPlayer = this.round.getParForHoleForPlayer(Integer.valueOf(holeIndex), Integer.valueOf(index));
        int scoreForPlayerInHole = this.round.getScoreForPlayerInHole(index, holeIndex);
        // A par of -1 or a score of 0 or less means there is no score to show; a recycled row's
        // score and mark are cleared.
        if (parForHoleForPlayer == -1 || scoreForPlayerInHole <= 0) {
            textView.setText("");
            textView.setBackgroundResource(0);
            return;
        }
        textView.setTextSize(20.0f);
        textView.setText(String.valueOf(scoreForPlayerInHole));
        d0_2.V(textView, parForHoleForPlayer, scoreForPlayerInHole);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int player = this.playerIndex;
        GolfRound golfRound = this.round;
        if (holder instanceof TotalsRowHolder) {
            TotalsRowHolder totalsRowHolder = (TotalsRowHolder) holder;
            if (golfRound != null) {
                Constants.RoundType currentType = androidx.activity.result.c_2.e(golfRound);
                Constants.RoundType front9Type = Constants.RoundType.FRONT9;
                // Any type other than FRONT9 or BACK9 gets both totals rows: out sums the front
                // nine and in the back nine. Par totals come from getParTotal.
                if (currentType != front9Type && currentType != Constants.RoundType.BACK9) {
                    totalsRowHolder.totalRowIn.setVisibility(View.VISIBLE);
                    totalsRowHolder.totalRowOut.setVisibility(View.VISIBLE);
                    totalsRowHolder.totalScoreOut.setText(golfRound.getTotalScoreForPlayerAndRoundType(Integer.valueOf(player), front9Type));
                    totalsRowHolder.totalParOut.setText(getParTotal(front9Type));
                    Constants.RoundType back9Type = Constants.RoundType.BACK9;
                    totalsRowHolder.totalParIn.setText(getParTotal(back9Type));
                    totalsRowHolder.totalScoreIn.setText(golfRound.getTotalScoreForPlayerAndRoundType(Integer.valueOf(player), back9Type));
                    return;
                }
                totalsRowHolder.totalRowIn.setVisibility(View.GONE);
                totalsRowHolder.totalRowOut.setVisibility(View.VISIBLE);
                totalsRowHolder.totalScoreOut.setText(golfRound.getTotalScoreForPlayerAndRoundType(Integer.valueOf(player), currentType));
                totalsRowHolder.totalParOut.setText(getParTotal(currentType));
                return;
            }
            return;
        }
        if (holder instanceof HoleRowHolder) {
            HoleRowHolder holeRowHolder = (HoleRowHolder) holder;
            if (golfRound != null) {
                Constants.RoundType currentType = androidx.activity.result.c_2.e(golfRound);
                FacilityInfo facilityInfo = android.support.v4.media.a_2.k(golfRound);
                Constants.RoundType front9Type = Constants.RoundType.FRONT9;
                Context context = this.context;
                String str = "";
                // In this nine-hole branch the label comes from the selected tee set for
                // currentType, while par and score are read at index position (0 to 8) for either
                // nine.
                if (currentType == front9Type || currentType == Constants.RoundType.BACK9) {
                    holeRowHolder.holeOutRow.setVisibility(View.VISIBLE);
                    holeRowHolder.holeInRow.setVisibility(View.GONE);
                    holeRowHolder.holeNumberOut.setText(RakUtils.getHoleNumberLabel(RakUtils.getSelectedTeeSet(golfRound, currentType), position + 1));
                    TextView parOutView = holeRowHolder.parOut;
                    // Only position 0 prefixes the par string resource and a space; later rows
                    // show just the number.
                    StringBuilder parOutText = new StringBuilder().append(position == 0 ? context.getString(R.string.par) + " " : str);
                    parOutText.append(golfRound.getParForHoleForPlayer(Integer.valueOf(position), Integer.valueOf(player)));
                    parOutView.setText(parOutText);
                    styleScoreText(holeRowHolder.scoreOut, player, position);
                    return;
                } else {
                    // Full round: position 3, for example, shows index 3 (hole 4) in the out
                    // column and index 12 (hole 13) in the in column.
                    holeRowHolder.holeOutRow.setVisibility(View.VISIBLE);
                    holeRowHolder.holeInRow.setVisibility(View.VISIBLE);
                    String outNumber = String.valueOf(position + 1);
                    String inNumber = String.valueOf(position + 1);
                    // Both labels use position + 1 because each is numbered within its own
                    // selected nine; plain numbers stay when facilityInfo is null.
                    if (facilityInfo != null) {
                        outNumber = RakUtils.getHoleNumberLabel(facilityInfo.getFront9Selected(), position + 1);
                        inNumber = RakUtils.getHoleNumberLabel(facilityInfo.getBack9Selected(), position + 1);
                    }
                    holeRowHolder.holeNumberOut.setText(outNumber);
                    holeRowHolder.holeNumberIn.setText(inNumber);
                    TextView parOutView = holeRowHolder.parOut;
                    StringBuilder parOutText = new StringBuilder().append(position == 0 ? context.getString(R.string.par) + " " : str);
                    parOutText.append(golfRound.getParForHoleForPlayer(Integer.valueOf(position), Integer.valueOf(player)));
                    parOutView.setText(parOutText);
                    TextView parInView = holeRowHolder.parIn;
                    StringBuilder parInText = new StringBuilder().append(position == 0 ? context.getString(R.string.par) + " " : str);
                    parInText.append(golfRound.getParForHoleForPlayer(Integer.valueOf(position + 9), Integer.valueOf(player)));
                    parInView.setText(parInText);
                    styleScoreText(holeRowHolder.scoreOut, player, position);
                    styleScoreText(holeRowHolder.scoreIn, player, position + 9);
                    return;
                }
            }
            return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = this.inflater;
        if (viewType == 2) {
            return new TotalsRowHolder(layoutInflater.inflate(R.layout.round_history_detail_totals_row, parent, false));
        }
        return new HoleRowHolder(layoutInflater.inflate(R.layout.round_history_detail_hole_row, parent, false));
    }

    /**
     * Sums the player's par over a range of zero-based holes and returns it as a whole-number
     * string. BACK9 covers indices 9 to 17, FRONT9 covers 0 to 8, and any other type covers 0 to
     * 17, all before the clamp below.
     */
    public final String getParTotal(Constants.RoundType round) {
        int end;
        double parValue;
        int start = 0;
        if (round == Constants.RoundType.BACK9) {
            end = 18;
            start = 9;
        } else if (round == Constants.RoundType.FRONT9) {
            end = 9;
        } else {
            end = 18;
        }
        // "men" in any letter case reads the men's par; any other gender reads the ladies' par.
        String gender = this.round.getPlayers().get(this.playerIndex).getBasicInfo().getUserInfo().getGender();
        double total = 0.0d;
        // A list of nine or fewer holes is summed from index 0, and the range never runs past
        // the end of the list.
        int holeCount = this.round.getHoleInfoList().size();
        if (holeCount <= 9) {
            start = 0;
        }
        // Example: BACK9 on a nine-hole list resets start to 0 and sets end to min(18, 9) = 9, so
        // indices 0 to 8 are summed.
        end = Math.min(end, holeCount);
        if (start < end) {
            for (int hole = start; hole < end; hole++) {
                if (gender.equalsIgnoreCase("men")) {
                    // An empty par string counts as 0; any other value goes through
                    // Integer.parseInt, which throws NumberFormatException for non-numeric text.
                    if (this.round.getHoleInfoList().get(hole).getPar().getMenValue().isEmpty()) {
                        parValue = 0.0d;
                    } else {
                        parValue = Integer.parseInt(this.round.getHoleInfoList().get(hole).getPar().getMenValue());
                    }
                } else if (this.round.getHoleInfoList().get(hole).getPar().getLadiesValue().isEmpty()) {
                    parValue = 0.0d;
                } else {
                    parValue = Integer.parseInt(this.round.getHoleInfoList().get(hole).getPar().getLadiesValue());
                }
                total += parValue;
            }
        }
        // The double total is printed with no decimals: pars 4, 4, 3, 5, 4, 4, 3, 5, 4 sum to 36.0
        // and give "36", in the default locale's digits.
        return String.format(Locale.getDefault(), "%.0f", Double.valueOf(total));
    }
}
