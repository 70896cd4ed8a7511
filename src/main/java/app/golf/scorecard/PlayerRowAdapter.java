/*
 * Feeds a RecyclerView with one header row followed by one row per player of the given round,
 * showing each player's display name. The round's player list is read on every count and bind, so
 * the rows follow the list as it stands, and adapter position p shows player p−1. The hosting
 * context must implement ExpandListener, because the constructor casts it. On bind, the expand
 * button of the first player row is wired to an ActionClickListener that receives this adapter and
 * that row's holder.
 */
package app.golf.scorecard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.leaderboard.Leaderboard;

import app.club.detail.ActionClickListener;

public final class PlayerRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final GolfRound golfRound;

    public final LayoutInflater inflater;

    public final Context context;

    public final PlayerRowAdapter.ExpandListener listener;

    public PlayerRowAdapter(Context context, GolfRound golfRound) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.golfRound = golfRound;
        // The listener comes from casting the context, so building the adapter with a context that
        // does not implement ExpandListener throws ClassCastException.
        this.listener = (PlayerRowAdapter.ExpandListener) context;
    }

    /**
     * Callback for the expanded state of the player rows; the constructor takes it from the
     * context, not from a separate argument.
     */
    public interface ExpandListener {
        void onExpandChanged(boolean expanded);
    }

    // Position 0 is the header row (type 1), all others are player rows (type 0).
    @Override
    public final int getItemViewType(int position) {
        return (position == 0) ? 1 : 0;
    }

    // One header row plus one row per player.
    @Override
    public final int getItemCount() {
        return golfRound.getPlayers().size()+1;
    }

    @Override
    public final long getItemId(int position) {
        // Ids equal adapter positions, so a row keeps its id only while the player list keeps its
        // order and size.
        return position;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The header row binds nothing here; only player holders at positions above 0 are filled.
        if (holder instanceof PlayerViewHolder && position > 0) {

            PlayerViewHolder viewHolder = (PlayerViewHolder) holder;
            // Shift past the header: adapter position 3, for example, becomes player index 2, and
            // everything below uses this player index.
            position--;

            // The button is tagged with the player index, not the adapter position.
            viewHolder.expandButton.setTag(position);

            String playerFullName = "";
            Leaderboard leaderboard;
            Constants.CompetitionFormat compFormat = null;

            // The competition format is read only in leaderboard mode with leaderboard info
            // present; otherwise compFormat stays null and cannot match INDIVIDUAL below.
            if (golfRound.getLeaderboardInfo() != null && golfRound.getGolfRoundMode() == Constants.GolfRoundMode.LEADERBOARD) {
                leaderboard = golfRound.getLeaderboardInfo();
                compFormat = leaderboard.getLeaderboardSetup().getCompetitionFormat();
            }

            List<Player> players = golfRound.getPlayers();
            Player player = players.get(position);

            //Construct Player Name
            String lastName;
            String firstName;
            firstName = player.getBasicInfo().getUserInfo().getFirstName();
            lastName = player.getBasicInfo().getUserInfo().getLastName();

            // See-more starts enabled and is turned off for NORMAL rounds or for the INDIVIDUAL
            // competition format.
            boolean enableSeeMore = true;
            if ((golfRound.getGolfRoundMode() == Constants.GolfRoundMode.NORMAL) ) {
                enableSeeMore =  false;
            }

            if ((compFormat == Constants.CompetitionFormat.INDIVIDUAL) ) {
                enableSeeMore =  false;
            }

            // Only the first player's row (index 0, adapter position 1) shows the expand button
            // and the extra title item; every later row hides both with GONE, which also removes
            // their space from the layout.
            viewHolder.expandButton.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            viewHolder.titleItem1.setVisibility((position == 0 ? View.VISIBLE : View.GONE));

            // A new listener is set on every bind, replacing the one left from the holder's
            // previous use.
            viewHolder.expandButton.setOnClickListener(new ActionClickListener(3, this, viewHolder));


            // When the round has leaderboard info with a non-empty ID, a non-empty participant
            // name takes precedence over the user's first and last names.
            if (golfRound.getLeaderboardInfo() != null && !golfRound.getLeaderboardInfo().getLeaderboardID().isEmpty()) {
                if( player.getParticipantName().isEmpty()) {
                    // Null name parts become empty strings before formatting, and the third format
                    // argument is always empty.
                    playerFullName = context.getString(R.string.user_full_name,

                            firstName != null ? firstName : "",
                            lastName != null ? lastName : "", "");
                    viewHolder.titleView.setText(playerFullName);
                }
                else{
                    playerFullName = player.getParticipantName();
                    viewHolder.titleView.setText(playerFullName);
                }
            }
            else {
                // Without leaderboard info, or with an empty leaderboard ID, the name is always
                // built from the first and last names.
                playerFullName = context.getString(R.string.user_full_name,

                        firstName != null ? firstName : "",
                        lastName != null ? lastName : "", "");
                viewHolder.titleView.setText(playerFullName);
            }


        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // View type 0 is a player row; any other type, which getItemViewType gives only for
        // position 0, gets the header layout.
        if (viewType == 0) {
            View itemView = inflater.inflate(R.layout.rak_score_card_player_col_new, parent, false);

            return new PlayerViewHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.activity_rak_score_card_header_fixed_col, parent, false);

            return new HeaderViewHolder(itemView);
        }
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);

            TextView holeTextView = itemView.findViewById(R.id.sc_upper_fixed_hole);
            TextView parTextView = itemView.findViewById(R.id.sc_upper_fixed_par);

        }
    }

    public final class PlayerViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final ViewGroup moreDetails;
        public final View expandButton;
        public final View titleItem1;

        public PlayerViewHolder(View itemView) {
            super(itemView);

            // The views are looked up once when the holder is created, so later binds reuse them
            // without searching the layout again.
            titleView = itemView.findViewById(R.id.sc_player_row_title);

            expandButton = itemView.findViewById(R.id.sc_player_expand_btn);
            moreDetails = itemView.findViewById(R.id.player_more_details);

            titleItem1 = itemView.findViewById(R.id.sc_player_row_title_item1);

        }

    }


}
