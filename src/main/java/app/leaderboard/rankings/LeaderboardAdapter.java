/*
 * Shows a leaderboard ranking in a RecyclerView as one header row, one row per player and one
 * footer row. Row types come from the position alone, and onCreateViewHolder picks a net or gross
 * layout from the netScoring flag fixed at construction. Binding a player row reads the shared
 * ranking for hole data and the round for tee-set names. Each row's holes go to a new nested
 * LeaderboardHoleAdapter. The footer shows the gallery total, and the adapter keeps a reference to
 * the last footer holder it created.
 */
package app.leaderboard.rankings;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.club.detail.ClickActionListener;
import app.compat2.ColorResources;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.LeaderboardHoleInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.leaderboard.LeaderboardRankPlayer;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.leaderboard.LeaderboardRanking;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

public final class LeaderboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<LeaderboardRankPlayer> players;
    public final LeaderboardRanking ranking;
    public final boolean netScoring;
    /**
     * Computed once from the round at construction. Each player holder receives it as secretHoles,
     * where it reorders the holes, and net-mode binding uses it to swap the front and back
     * handicap-hole strings.
     */
    public final boolean swappedTeeSets;
    public final GolfRound round;
    /**
     * Replaced each time onCreateViewHolder creates a footer, so it points at the most recent one.
     */
    public FooterViewHolder footerViewHolder;
    public int expandedPosition;

    public LeaderboardAdapter(LeaderboardRanking leaderboardRanking, List<LeaderboardRankPlayer> list, boolean netScoring, GolfRound golfRound) {
        this.ranking = leaderboardRanking;
        this.players = list;
        this.netScoring = netScoring;
        this.round = golfRound;
        this.swappedTeeSets = RakUtils.hasSwappedTeeSets(golfRound);
    }

    @Override
    public final int getItemCount() {
        // Adds one row for the header and one for the footer. An empty player list still yields 2
        // rows: the header at 0 and the footer at 1.
        return this.players.size() + 2;
    }

    @Override
    public final long getItemId(int i) {
        // The id is the position itself, so ids follow positions, not players.
        return i;
    }

    @Override
    public final int getItemViewType(int i) {
        // Position 0 is the header (type 1), players.size() + 1 is the footer (type 3), and every
        // other position is a player (type 2). With 3 players, positions 1 to 3 are players and 4
        // is the footer.
        if (i == 0) {
            return 1;
        }
        if (i == this.players.size() + 1) {
            return 3;
        }
        return 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Both the holder class and the type must match. A player holder at a non-player position
        // falls through, and since it is not a footer, nothing is bound.
        if ((holder instanceof PlayerViewHolder) && getItemViewType(i) == 2) {
            PlayerViewHolder playerViewHolder = (PlayerViewHolder) holder;
            View view = playerViewHolder.itemView;
            Context context = view.getContext();
            // Position 1 maps to players index 0 because the header takes position 0.
            int index = i - 1;
            // Backgrounds alternate by index: index 0 is white, index 1 gray level 1, index 2
            // white again.
            boolean evenRow = index % 2 == 0;
            LeaderboardRankPlayer model = this.players.get(index);
            // Returns before any view is touched, so the row keeps the content it was last bound
            // with.
            if (model == null) {
                return;
            }
            int colorRes = evenRow ? R.color.ns_white : R.color.rak_gray_level_1;
            Object lock = ColorResources.lockA;
            int backgroundColor = ColorResources.ColorCompat.getColor(context, colorRes);
            view.setBackgroundColor(backgroundColor);
            // The condition is negated with its branches swapped, so mainContainer gets the same
            // color as the row itself.
            playerViewHolder.mainContainer.setBackgroundColor(ColorResources.ColorCompat.getColor(context, !evenRow ? R.color.rak_gray_level_1 : R.color.ns_white));
            LeaderboardRanking leaderboardRanking = this.ranking;
            // Stored on the holder because the hole adapter below is built from the holder's
            // leaderboard and player.
            playerViewHolder.leaderboard = leaderboardRanking;
            playerViewHolder.player = model;
            ArrayList arrayList = new ArrayList();
            List<LeaderboardHoleInfo> holes = leaderboardRanking.getHoles();
            // Back nine first when the tee sets are swapped
            if (playerViewHolder.secretHoles && holes != null && holes.size() == 18) {
                // subList(9, 18) takes indices 9 to 17, the back nine, and subList(0, 9) then
                // appends indices 0 to 8.
                arrayList.addAll(leaderboardRanking.getHoles().subList(9, 18));
                arrayList.addAll(leaderboardRanking.getHoles().subList(0, 9));
            }
            // arrayList is non-empty only after the 18-hole reorder. Any other hole count, a null
            // list or an unswapped round keeps the list from getHoles() as it was.
            if (arrayList.size() > 0) {
                holes = arrayList;
            }
            // A new hole adapter is built on every bind. It uses the holder's netScoring and
            // secretHoles, which onCreateViewHolder copied from this adapter's netScoring and
            // swappedTeeSets, so they agree.
            playerViewHolder.holeContainer.setAdapter(new LeaderboardHoleAdapter(holes, playerViewHolder.player, playerViewHolder.netScoring, playerViewHolder.leaderboard.getLeaderboard().getSelectedHandicapHoles(), playerViewHolder.secretHoles));
            if (model.getStats() != null) {
                // "E" remains when the over-par value is zero. For example -2 shows as "-2", 3 as
                // "+3" and 0 as "E".
                String score = "E";
                if (this.netScoring) {
                    playerViewHolder.rankLabel.setText(String.valueOf(model.getStats().getRankNet()));
                    TextView netLabel = playerViewHolder.netLabel;
                    // findViewById returns null when the inflated layout has no view with that id,
                    // so these two labels are guarded, while rankLabel and scoreLabel here are
                    // not.
                    if (netLabel != null) {
                        netLabel.setText(String.valueOf(model.getStats().getNet()));
                    }
                    TextView handicapLabel = playerViewHolder.handicapLabel;
                    if (handicapLabel != null) {
                        handicapLabel.setText(String.valueOf(model.getStats().getHandicap()));
                    }
                    // In net mode the zero check uses the net over-par value. A negative net
                    // value is shown as it is; otherwise the net value is shown with a plus
                    // sign.
                    if (model.getStats().getOverParNet() != 0) {
                        if (model.getStats().getOverParNet() < 0) {
                            score = String.valueOf(model.getStats().getOverParNet());
                        } else if (model.getStats().getOverParNet() > 0) {
                            score = String.format("+%1s", new Object[]{Integer.valueOf(model.getStats().getOverParNet())});
                        } else {
                            score = String.valueOf(model.getStats().getOverParNet());
                        }
                    }
                    playerViewHolder.scoreLabel.setText(score);
                } else {
                    // Gross mode ranks by getRankGross and formats getOverPar the same way: zero
                    // stays "E", a negative value is shown as is, and a positive one gets a plus
                    // sign.
                    playerViewHolder.rankLabel.setText(String.valueOf(model.getStats().getRankGross()));
                    if (model.getStats().getOverPar() != 0) {
                        if (model.getStats().getOverPar() < 0) {
                            score = String.valueOf(model.getStats().getOverPar());
                        } else {
                            score = String.format("+%1s", new Object[]{Integer.valueOf(model.getStats().getOverPar())});
                        }
                    }
                    playerViewHolder.scoreLabel.setText(score);
                }
                // Shows getGross() in parentheses; a value of 85 becomes "(85)".
                playerViewHolder.puttsLabel.setText(String.format("(%1s)", new Object[]{Integer.valueOf(model.getStats().getGross())}));
                playerViewHolder.holeLabel.setText(String.valueOf(model.getStats().getHole()));
                // The rank label stays empty but visible when stats are null, because it is
                // cleared below.
                playerViewHolder.rankLabel.setVisibility(View.VISIBLE);
            } else {
                // Every stats label is cleared so a recycled row does not keep another player's
                // numbers. The name is still set below.
                playerViewHolder.rankLabel.setText("");
                playerViewHolder.scoreLabel.setText("");
                playerViewHolder.puttsLabel.setText("");
                playerViewHolder.holeLabel.setText("");
                if (playerViewHolder.netLabel != null) {
                    playerViewHolder.netLabel.setText("");
                }
                if (playerViewHolder.handicapLabel != null) {
                    playerViewHolder.handicapLabel.setText("");
                }
            }
            // getUser() is dereferenced without a check, so each player must carry a user. Only
            // the first name is shown.
            String firstName = model.getUser().getFirstName();
            // Capitalize the first letter of every word of the name
            StringBuilder builder = new StringBuilder();
            if (firstName != null && firstName.length() > 0) {
                // Splitting on a single space gives empty parts for repeated spaces, and those are
                // skipped. Only the first character of each part changes, so "ab  cD" becomes "Ab
                // CD".
                String[] parts = firstName.split(" ");
                if (parts.length > 0) {
                    for (String part : parts) {
                        if (!part.isEmpty()) {
                            builder.append(Character.toUpperCase(part.charAt(0)));
                            builder.append(part.substring(1));
                            builder.append(" ");
                        }
                    }
                }
            }
            // trim drops the space appended after the last word. A null or empty first name gives
            // an empty label.
            String userName = builder.toString().trim();
            playerViewHolder.nameLabel.setText(userName);
            GolfRound golfRound = this.round;
            // Tee-set names are shown only when getRound(), its getZenraVia() and
            // android.support.v4.media.a_2.k(golfRound) are all non-null. Otherwise frontBackLabel
            // keeps its earlier text.
            if (golfRound.getRound() != null && golfRound.getRound().getZenraVia() != null
                    && android.support.v4.media.a_2.k(golfRound) != null) {
                String frontTeeSetName = golfRound.getRound().getZenraVia().getFacilityInfo().getFront9Selected().getTeeSetName();
                String backTeeSetName = golfRound.getRound().getZenraVia().getFacilityInfo().getBack9Selected().getTeeSetName();
                // The front and back tee-set names fill the course_name_in_out format in that
                // order, using the default locale.
                String courseName = String.format(Locale.getDefault(), context.getString(R.string.course_name_in_out), new Object[]{frontTeeSetName, backTeeSetName});
                TextView frontBackLabel = playerViewHolder.frontBackLabel;
                frontBackLabel.setText(courseName);
            }
            if (this.netScoring) {
                String frontString = leaderboardRanking.getLeaderboard().getSelectedHandicapHoles().getFrontString();
                String backString = leaderboardRanking.getLeaderboard().getSelectedHandicapHoles().getBackString();
                String string = context.getString(R.string.secret_holes);
                Object[] args = new Object[2];
                // With swapped tee sets the back string goes first. Overwriting backString below
                // then makes the second argument the front string, which matches the reordered
                // holes. Without the swap the order is front, then back.
                args[0] = this.swappedTeeSets ? backString : frontString;
                if (this.swappedTeeSets) {
                    backString = frontString;
                }
                args[1] = backString;
                String secretHolesText = String.format(string, args);
                TextView secretHolesLabel = playerViewHolder.secretHolesLabel;
                secretHolesLabel.setText(secretHolesText);
                // The label is only made visible here. In gross mode this method leaves its
                // visibility as the layout set it.
                secretHolesLabel.setVisibility(View.VISIBLE);
            }
            // A new ClickActionListener with code 1, this adapter and the holder replaces the
            // previous one on every bind.
            playerViewHolder.expandButton.setOnClickListener(new ClickActionListener(1, this, playerViewHolder));
            return;
        }
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            LeaderboardRanking leaderboardRanking = this.ranking;
            // The gallery count comes from the ranking's leaderboard, and this method hides the
            // legend label on every footer bind.
            footerViewHolder.galleryTotalLabel.setText(String.valueOf(leaderboardRanking.getLeaderboard().getTotalGallery()));
            footerViewHolder.legendLabel.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        Context context = recyclerView.getContext();
        boolean netScoring = this.netScoring;
        // Type 2 yields a player holder and 1 a header; anything else, type 3 here, yields a
        // footer. The player and header layouts depend on netScoring; the footer layout does not.
        if (i == 2) {
            return new PlayerViewHolder(netScoring ? LayoutInflater.from(context).inflate(R.layout.cell_leaderboard_net_rank, recyclerView, false) : LayoutInflater.from(context).inflate(R.layout.cell_leaderboard_rank, recyclerView, false), netScoring, this.swappedTeeSets);
        } else if (i == 1) {
            return new HeaderViewHolder(netScoring ? LayoutInflater.from(context).inflate(R.layout.cell_leaderboard_net_header_rank, recyclerView, false) : LayoutInflater.from(context).inflate(R.layout.cell_leaderboard_header_rank, recyclerView, false));
        } else {
            FooterViewHolder footerViewHolder = new FooterViewHolder(LayoutInflater.from(context).inflate(R.layout.cell_leaderboard_rank_legend, recyclerView, false));
            this.footerViewHolder = footerViewHolder;
            return footerViewHolder;
        }
    }

    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        public final TextView galleryTotalLabel;
        public final TextView legendLabel;

        public FooterViewHolder(View view) {
            super(view);
            this.galleryTotalLabel = view.findViewById(R.id.gallery_total_lbl);
            this.legendLabel = view.findViewById(R.id.weldaNorLegendLabel);
        }
    }

    /**
     * Binds nothing, so the header row shows only what its inflated layout holds.
     */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Looks up every label of a player row once. netScoring and secretHoles are fixed at
     * construction, while leaderboard and player are reassigned on each bind.
     */
    public static final class PlayerViewHolder extends RecyclerView.ViewHolder {
        public final TextView frontBackLabel;
        public final TextView handicapLabel;
        public final TextView holeLabel;
        public final RecyclerView holeContainer;
        public final TextView nameLabel;
        public final boolean netScoring;
        public final TextView netLabel;
        public final TextView puttsLabel;
        public final TextView rankLabel;
        public final TextView scoreLabel;
        public final ImageView expandButton;
        public final View extraContainer;
        public final TextView secretHolesLabel;
        /**
         * Carries the adapter's swappedTeeSets flag and decides the back-nine-first hole order
         * during binding.
         */
        public final boolean secretHoles;
        public LeaderboardRanking leaderboard;
        public LeaderboardRankPlayer player;
        public boolean expanded = false;
        public final View mainContainer;

        public PlayerViewHolder(View view, boolean netScoring, boolean secretHoles) {
            super(view);
            this.netScoring = netScoring;
            this.secretHoles = secretHoles;
            this.rankLabel = view.findViewById(R.id.lbl_rank);
            this.nameLabel = view.findViewById(R.id.userFullNameLabel);
            this.scoreLabel = view.findViewById(R.id.lbl_score);
            this.puttsLabel = view.findViewById(R.id.lbl_putts);
            this.holeLabel = view.findViewById(R.id.lbl_hole);
            this.handicapLabel = view.findViewById(R.id.lbl_hdcp);
            this.netLabel = view.findViewById(R.id.lbl_net);
            this.frontBackLabel = view.findViewById(R.id.lbl_front_back);
            this.expandButton = view.findViewById(R.id.expandButton);
            this.extraContainer = view.findViewById(R.id.extraContainer);
            this.mainContainer = view.findViewById(R.id.mainContainer);
            this.holeContainer = view.findViewById(R.id.courseHolesContainer);
            this.secretHolesLabel = view.findViewById(R.id.secretHolesDetails);
            new Handler();
            // Each holder sets up its own layout manager for the hole list here, so binding only
            // has to attach a new hole adapter.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(view.getContext());
            flexboxLayoutManager.setFlexDirection(0);
            flexboxLayoutManager.setFlexWrap(0);
            flexboxLayoutManager.setJustifyContent(3);
            this.holeContainer.setLayoutManager(flexboxLayoutManager);
            // rankLabel is null-checked, but nameLabel, scoreLabel and puttsLabel are not, so
            // every player layout must contain those three ids.
            TextView rankLabel = this.rankLabel;
            if (rankLabel != null) {
                rankLabel.setText("");
            }
            this.nameLabel.setText("");
            this.scoreLabel.setText("");
            this.puttsLabel.setText("");
        }
    }
}
