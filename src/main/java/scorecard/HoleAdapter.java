/*
 * Feeds a RecyclerView with nine hole cells for one half of a round, using either a GolfRound or a
 * CourseDataHolder as the source. The GolfRound constructor sets useRound and keeps the round. The
 * course constructor keeps the holder and picks the front or back tee set from its combination
 * set. onBindViewHolder reads whichever source is set to show the hole label and par, find the
 * gender used for par, and mark the current hole. Each cell's click goes to
 * ScoreNavigationClickListener in mode 0, which moves the hosting activity to that hole.
 */
package scorecard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.common.CourseDataHolder;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.CombinationSet;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.TeeSet;
import jp.co.valvilio.golf.playersapp.objects.users.RakUserInfo;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import app.compat2.ColorResources.ColorCompat;

public final class HoleAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * True only when the GolfRound constructor is used. Binding then reads par and the last played
     * hole from round instead of scoreModel.
     */
    public final boolean useRound;
    public final Constants.RoundType roundType;
    public GolfRound round;
    /**
     * Used only for the hole number labels. It stays null when the course holder or its
     * combination set is null.
     */
    public TeeSet teeSet;
    public CourseDataHolder scoreModel;

    public HoleAdapter(Context context, GolfRound golfRound, Constants.RoundType roundType) {
        this.context = context;
        this.round = golfRound;
        this.roundType = roundType;
        this.useRound = true;
        // The tee set comes from RakUtils for this round and half; scoreModel stays null on this
        // path.
        this.teeSet = RakUtils.getSelectedTeeSet(golfRound, roundType);
    }

    public HoleAdapter(Context context, CourseDataHolder courseDataHolder, Constants.RoundType roundType) {
        this.context = context;
        this.roundType = roundType;
        this.scoreModel = courseDataHolder;
        this.useRound = false;
        if (courseDataHolder != null) {
            CombinationSet combinationSet = courseDataHolder.courseGPSInfo.getCombinationSet();
            if (combinationSet != null) {
                // BACK9 takes the back set, and every other round type takes the front set.
                this.teeSet = roundType == Constants.RoundType.BACK9 ? combinationSet.getBack() : combinationSet.getFront();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.rak_cell_go_to_hole, parent, false);
        return new HoleViewHolder(view);
    }

    public static final class HoleViewHolder extends RecyclerView.ViewHolder {
        public final TextView holeLabel;
        public final TextView parLabel;
        public final ConstraintLayout container;

        public HoleViewHolder(View itemView) {
            super(itemView);

            this.holeLabel = itemView.findViewById(R.id.numberHoleLabel);
            this.parLabel = itemView.findViewById(R.id.parNumberLabel);
            this.container = itemView.findViewById(R.id.mainContainer);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HoleViewHolder holeHolder = (HoleViewHolder) holder;

        // Position runs 0 to 8 within the half, and BACK9 adds 9. For example, position 2 becomes
        // absolute hole 11 for the par and score lookups.
        int absoluteHole = position + (roundType == Constants.RoundType.BACK9 ? 9 : 0);
        Constants.Gender gender;
        // Gender comes from the round's first player when the round has players, otherwise from
        // the shared signed-in user info.
        if (round != null && round.getPlayers() != null && !round.getPlayers().isEmpty()) {
            if (round.getPlayers().get(0).getBasicInfo().getUserInfo().getGender() != null) {
                // The stored gender is uppercased to match an enum constant name; valueOf throws
                // IllegalArgumentException if no constant matches.
                gender = Constants.Gender.valueOf(
                        round.getPlayers().get(0).getBasicInfo().getUserInfo().getGender().toUpperCase());
            } else {
                // A first player with no gender falls back to MEN.
                gender = Constants.Gender.MEN;
            }
        } else {
            gender = RakUtils.parseGender(RakUserInfo.sharedInstance().getUserInfo().getGender());
        }

        // The label uses the one-based position within the half, passed through the tee set, not
        // the absolute hole.
        holeHolder.holeLabel.setText(context.getString(R.string.number_hole,
                RakUtils.getHoleNumberLabel(teeSet, position + 1)));

        holeHolder.parLabel.setText(context.getString(R.string.par_number,
                useRound && round != null
                        ? round.getPlayerParForHole(absoluteHole, gender)
                        : scoreModel.getParForHole(absoluteHole, gender)));

        int lastPlayedHole = useRound
                ? round.getRound().getLastPlayedHole()
                : scoreModel.currentHole;
        // lastPlayedHole is an absolute index, so for BACK9 subtracting 9 lines it up with the
        // position; a value of 12 marks position 3. Any other round type never marks a current
        // hole.
        boolean isCurrentHole = (roundType == Constants.RoundType.FRONT9 && lastPlayedHole == position) || (roundType == Constants.RoundType.BACK9 && (lastPlayedHole - 9) == position);

        if (useRound) {
            if (round != null) {
                // A hole with an empty score gets the white style with grey text. A scored hole
                // gets the dark blue style with white text, unless it is the current hole, which
                // keeps the grey current-hole background and grey text.
                if (round.thisHoleHasEmptyScore(absoluteHole)) {
                    holeHolder.container.setBackgroundResource(isCurrentHole ? R.drawable.rak_bg_rectangle_grey_currenthole : R.drawable.rak_bg_rectangle_rounded_white_border_gray2);
                    holeHolder.parLabel.setTextColor(ColorCompat.getColor(context, R.color.rak_gray_level_6));
                    holeHolder.holeLabel.setTextColor(ColorCompat.getColor(context, R.color.rak_gray_level_6));
                } else {
                    holeHolder.container.setBackgroundResource(isCurrentHole ? R.drawable.rak_bg_rectangle_grey_currenthole : R.drawable.rak_bg_rectangle_rounded_dark_blue_border_gray2);
                    holeHolder.parLabel.setTextColor(ColorCompat.getColor(context, isCurrentHole ? R.color.rak_gray_level_6 : R.color.ns_white));
                    holeHolder.holeLabel.setTextColor(ColorCompat.getColor(context, isCurrentHole ? R.color.rak_gray_level_6 : R.color.ns_white));
                }
            } else {
                // With no round, only the text is greyed and the container background keeps
                // whatever it last had.
                holeHolder.parLabel.setTextColor(ColorCompat.getColor(context, R.color.rak_gray_level_6));
                holeHolder.holeLabel.setTextColor(ColorCompat.getColor(context, R.color.rak_gray_level_6));
            }
        } else {
            // Course-holder mode makes no per-hole score check, so every cell gets the white style
            // unless it is the current hole.
            holeHolder.container.setBackgroundResource(isCurrentHole ? R.drawable.rak_bg_rectangle_grey_currenthole : R.drawable.rak_bg_rectangle_rounded_white_border_gray2);
            holeHolder.parLabel.setTextColor(ColorCompat.getColor(context, R.color.rak_gray_level_6));
            holeHolder.holeLabel.setTextColor(ColorCompat.getColor(context, R.color.rak_gray_level_6));
        }

        // The listener gets the position within the half and adds 9 itself for BACK9.
        holeHolder.container.setOnClickListener(new ScoreNavigationClickListener(HoleAdapter.this, position, 0));
    }

    @Override
    public int getItemCount() {
        // The count is a fixed 9 whenever a hole info list exists, and 0 when that list is null.
        // The list is taken from round if set, otherwise from the course holder.
        return (round != null ? round.getHoleInfoList() : scoreModel.courseGPSInfo.getHoleInfoList()) != null
                ? 9 : 0;
    }
}
