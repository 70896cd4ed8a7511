/*
 * Lays out one player's 18-hole scorecard as ten rows. Positions 0–8 each pair a front-nine hole
 * at list index p with a back-nine hole at index p+9, and position 9 sums par and score for each
 * half. Par is the men's or ladies' value, chosen by the player's gender, and each score is found
 * in the hole's score list by participant ID. When handicap display is on, marker views flag holes
 * whose label appears in the HandicapHoles arrays. The holes list must hold at least 18 entries,
 * because indices up to 17 are read.
 */
package app.leaderboard.rankings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.d0_2;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.scorecard.HoleRowHolder;
import app.scorecard.TotalsRowHolder;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.FacilityInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.HandicapHoles;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.LeaderboardHoleInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.RankHoleScore;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.leaderboard.LeaderboardRankPlayer;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

public final class LeaderboardHoleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public final LeaderboardRankPlayer player;
	public final boolean handicapEnabled;
	public final HandicapHoles handicapHoles;
	public final GolfRound round;
	/**
	 * This flag swaps which HandicapHoles array is matched against the out column and which
	 * against the in column.
	 */
	public final boolean backNineFirst;
	public final List<LeaderboardHoleInfo> holes;

	public LeaderboardHoleAdapter(
			List<LeaderboardHoleInfo> holes,
			LeaderboardRankPlayer player,
			boolean handicapEnabled,
			HandicapHoles handicapHoles,
			boolean backNineFirst) {
		this.holes = holes;
		this.player = player;
		this.handicapEnabled = handicapEnabled;
		this.handicapHoles = handicapHoles;
		this.round = GolfRound.sharedInstance();
		this.backNineFirst = backNineFirst;
	}

	/**
	 * A linear scan returns the first score whose participant ID equals the given one, or null.
	 * Every entry scanned needs a non-null ID, because equals is called on it.
	 */
	public static RankHoleScore findScore(String participantID, List<RankHoleScore> scores) {
		for (RankHoleScore score : scores) {
			if (score.getParticipantId().equals(participantID)) {
				return score;
			}
		}
		return null;
	}

	@Override
	public final int getItemCount() {
		// The count is fixed at ten regardless of the size of holes: nine paired hole rows and one
		// totals row.
		return 10;
	}

	@NonNull
	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Type 2 is the totals row, which getItemViewType returns only for position 9.
		if (viewType == 2) {
			View view = androidx.activity.result.c_2
					.a(parent, R.layout.round_history_detail_totals_row, parent, false);
			return new TotalsRowHolder(view);
		} else {
			View view = androidx.activity.result.c_2
					.a(parent, R.layout.round_history_detail_hole_row, parent, false);
			return new HoleRowHolder(view);
		}
	}

	@Override
	public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof TotalsRowHolder) {
			TotalsRowHolder totalsView = (TotalsRowHolder) holder;
			int parOutTotal = 0;
			int parInTotal = 0;
			// One loop totals both halves, with i at 0–8 for out and i+9 for in; nine par-4 front
			// holes give a parOutTotal of 36. Every par string must parse as an integer, or
			// parseInt throws.
			for (int i = 0; i < 9; i++) {
				String parOutString;
				String parInString;

				// Any gender other than exactly "men" uses the ladies' par.
				if (this.player.getUser().getGender().equals("men")) {
					parOutString = this.holes.get(i).getPar().getMenValue();
					parInString = this.holes.get(i + 9).getPar().getMenValue();
				} else {
					parOutString = this.holes.get(i).getPar().getLadiesValue();
					parInString = this.holes.get(i + 9).getPar().getLadiesValue();
				}

				parOutTotal += Integer.parseInt(parOutString);
				parInTotal += Integer.parseInt(parInString);
			}

			int scoreOutTotal = 0;
			int scoreInTotal = 0;
			for (int i = 0; i < 9; i++) {
				// All 18 holes must hold a score for this player; otherwise requireNonNull throws
				// NullPointerException and the bind fails.
				scoreOutTotal += Objects.requireNonNull(findScore(
						this.player.getParticipantId(),
						this.holes.get(i).getHoleScores()
				)).getScore();
				scoreInTotal += Objects.requireNonNull(findScore(
						this.player.getParticipantId(),
						this.holes.get(i + 9).getHoleScores()
				)).getScore();
			}

			totalsView.totalParIn.setText(String.valueOf(parInTotal));
			totalsView.totalParOut.setText(String.valueOf(parOutTotal));
			totalsView.totalScoreIn.setText(String.valueOf(scoreInTotal));
			totalsView.totalScoreOut.setText(String.valueOf(scoreOutTotal));

		} else if (holder instanceof HoleRowHolder) {
			HoleRowHolder holeView = (HoleRowHolder) holder;
			// Row position p shows hole p+1 of each nine, the back one read from list index p+9;
			// position 3 uses indices 3 and 12.
			int nextStartingPoint = 9;
			int backNineHole = position + nextStartingPoint;

			String front9HoleNumber = String.valueOf(position + 1);
			String back9HoleNumber = String.valueOf(position + 1);
			FacilityInfo facilityInfo = android.support.v4.media.a_2.k(round);
			// Without facility info both columns show the plain number p+1. Otherwise RakUtils
			// builds each label from the selected front or back nine.
			if (facilityInfo != null) {
				front9HoleNumber = RakUtils.getHoleNumberLabel(facilityInfo.getFront9Selected(), position + 1);
				back9HoleNumber = RakUtils.getHoleNumberLabel(facilityInfo.getBack9Selected(), position + 1);
			}
			holeView.holeNumberOut.setText(front9HoleNumber);
			holeView.holeNumberIn.setText(back9HoleNumber);


			String parString;
			String backParString;

			if (this.player.getUser().getGender().equals("men")) {
				parString = this.holes.get(position).getPar().getMenValue();
			} else {
				parString = this.holes.get(position).getPar().getLadiesValue();
			}
			if (this.player.getUser().getGender().equals("men")) {
				backParString = this.holes.get(backNineHole).getPar().getMenValue();
			} else {
				backParString = this.holes.get(backNineHole).getPar().getLadiesValue();
			}

			// Only the first row puts the par_2 string and a space before the par value.
			holeView.parOut.setText((position == 0 ? holeView.itemView.getContext()
					.getString(R.string.par_2) +
					" " : "") + parString);
			holeView.parIn.setText((position == 0 ? holeView.itemView.getContext()
					.getString(R.string.par_2) +
					" " : "") + backParString);

			int holeScore = Objects.requireNonNull(findScore(
					this.player.getParticipantId(),
					this.holes.get(position).getHoleScores()
			)).getScore();
			int backHoleScore = Objects.requireNonNull(findScore(
					this.player.getParticipantId(),
					this.holes.get(backNineHole).getHoleScores()
			)).getScore();


			int par1 = Integer.parseInt(parString);
			// A score of 0 or less clears the styling a recycled holder kept.
			if (holeScore > 0) {
				final TextView scoreOut = holeView.scoreOut;
				scoreOut.setTextSize(20.0F);
				d0_2.V(scoreOut, par1, holeScore);
			} else {
				holeView.scoreOut.setBackgroundResource(0);
			}

			int par2 = Integer.parseInt(backParString);
			if (backHoleScore > 0) {
				final TextView scoreIn = holeView.scoreIn;
				scoreIn.setTextSize(20.0F);
				d0_2.V(scoreIn, par2, backHoleScore);
			} else {
				holeView.scoreIn.setBackgroundResource(0);
			}
			final View selectedOut = holeView.selectedOut;
			final View selectedIn = holeView.selectedIn;
			// binarySearch needs each HandicapHoles array sorted ascending, and a non-negative
			// result marks the hole. The labels must parse as integers here, or parseInt throws
			// NumberFormatException.
			if (this.handicapEnabled) {
				boolean backNineFirst = this.backNineFirst;
				HandicapHoles hh = handicapHoles;
				if (selectedOut != null) {
					// With backNineFirst false and a front array of {2, 5, 7}, the out column
					// marks the holes labelled 2, 5 and 7.
					selectedOut.setVisibility(
							Arrays.binarySearch(
									backNineFirst ? hh.getBack() : hh.getFront(),
									Integer.parseInt(front9HoleNumber)
							) >= 0 ? View.VISIBLE : View.GONE);
				}
				if (selectedIn != null) {
					selectedIn.setVisibility(
							Arrays.binarySearch(
									backNineFirst ? hh.getFront() : hh.getBack(),
									Integer.parseInt(back9HoleNumber)
							) >= 0 ? View.VISIBLE : View.GONE);
				}
			} else {
				// The markers are hidden explicitly so a recycled holder does not keep them from
				// an earlier bind.
				if (selectedOut != null) {
					selectedOut.setVisibility(View.GONE);
				}
				if (selectedIn != null) {
					selectedIn.setVisibility(View.GONE);
				}
			}
		}
	}

	// Rows 0-8 show a front and a back hole each; row 9 shows the totals.
	@Override
	public final int getItemViewType(int position) {
		return position == 9 ? 2 : 1;
	}
}
