/*
 * Builds the rows of a golf scorecard list from a GolfRound for a RecyclerView. Row 0 (the first
 * player after sorting) shows a score block with totals, hole score and putts; later player rows
 * show a compact info block; an optional trailing row shows an add-player button whose tap is
 * posted on the EventBus. Binding reads and writes the static focus fields on RakPrileNiaActivity
 * (pendingHoleAction, scoreInputReady, guestMode), so which input is highlighted follows the last
 * tap or the selection queued in pendingSelection. A caller sets pendingSelection before a
 * refresh, because the next bound row replays it and then resets it to NO_ITEM.
 */
package scorecard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.protobuf.i_2;
import androidx.recyclerview.widget.RecyclerView;

import app.compat2.ColorResources.ColorCompat;
import app.location.AppPreferences;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.scoreTracker.RakPrileNiaActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Constants;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.HoleInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.hole.ScoreInfo;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.Order;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.round.ZenraVia;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

public final class ScorecardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Sorted in the constructor; player rows are positions 0 to players.size() - 1, and position
     * players.size() is the add-button row when one exists.
     */
    public final List<jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player> players;
    public final Context context;
    public final GolfRound round;
    /**
     * One-shot selection replayed by the next onBindViewHolder and then reset; second is the row
     * position for OTHER_PLAYER_SCORE and -1 otherwise.
     */
    public Pair<RowType, Integer> pendingSelection = Pair.create(RowType.NO_ITEM, -1);
    /**
     * Fetched once here and read on every bind for the honor-feature switch.
     */
    public final AppPreferences appPreferences;

    /** Posted on the event bus when the add-player button of the scorecard is tapped. */
    public static final class OnToolbarAddIconPressed {
    }

    /**
     * Target of a queued selection: the score or putts input in row 0, another player's score
     * input in a given row, or nothing.
     */
    public enum RowType {
        OWNER_SCORE,
        OWNER_PUTTS,
        OTHER_PLAYER_SCORE,
        NO_ITEM
    }

    /**
     * The round must be non-null with a player list, since the constructor sorts it at once and
     * binding reads the round's players, holes and settings.
     */
    public ScorecardAdapter(Context context, GolfRound round) {
        this.context = context;
        this.round = round;
        this.players = round.getPlayers();
        this.appPreferences = AppPreferences.getInstance(context);

        // Sorting with Player.PLAYER_COMPARATOR fixes which player sits at each row position.
        Collections.sort(players, Player.PLAYER_COMPARATOR);
    }

    @Override
    public int getItemCount() {
        // A null player list counts as zero rows here.
        int allPlayers = (players != null) ? players.size() : 0;

        int result;
        // PAST_SCORE mode shows only row 0. Hole-by-hole edit mode, exactly four players or none
        // show only the player rows. Any other count gets one extra add-button row, e.g. two
        // players in a live round give 3 rows with the button at position 2.
        if (round.getGolfRoundMode() == Constants.GolfRoundMode.PAST_SCORE) {
            result = 1;
        } else if (RakPrileNiaActivity.isHoleByHoleEditMode() || allPlayers == 4 || allPlayers == 0) {
            result = allPlayers;
        } else {
            result = allPlayers + 1;
        }

        timber.log.Timber.i("RakStaticListCustomAdapter getItemCount result:%d allPlayers:%d", result, allPlayers);
        return result;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // onCreateViewHolder only ever returns PlayerRowHolder, so this cast holds for every
        // holder.
        PlayerRowHolder rowHolder = (PlayerRowHolder) holder;

        View separator = rowHolder.separator;
        ImageView addPlayerButton = rowHolder.addPlayerButton;
        ConstraintLayout infoContainer = rowHolder.infoContainer;
        ConstraintLayout scoreViewContainer = rowHolder.scoreViewContainer;

        // Both blocks are in every inflated row; visibility picks the block: score block for row
        // 0, the add button alone when position equals players.size(), the info block otherwise.
        if (position == 0) {
            scoreViewContainer.setVisibility(View.VISIBLE);
            infoContainer.setVisibility(View.GONE);
            addPlayerButton.setVisibility(View.GONE);
            separator.setVisibility(View.VISIBLE);
        } else {
            if (position == players.size()) {
                scoreViewContainer.setVisibility(View.GONE);
                infoContainer.setVisibility(View.GONE);
                addPlayerButton.setVisibility(View.VISIBLE);
                if (players.size() == 4) {
                    separator.setVisibility(View.GONE);
                } else {
                    separator.setVisibility(View.VISIBLE);
                }
            } else {
                scoreViewContainer.setVisibility(View.GONE);
                infoContainer.setVisibility(View.VISIBLE);
                addPlayerButton.setVisibility(View.GONE);
                separator.setVisibility(View.VISIBLE);
            }
        }

        // The display dimension must come from an Activity context, or the cast throws
        // ClassCastException. With a dimension of 1080 the score block gets 432 and the info block
        // 216.
        int screenWidth = RakUtils.getDisplayDimension((Activity) context);
        scoreViewContainer.getLayoutParams().width = (int) (screenWidth * 0.4);
        infoContainer.getLayoutParams().width = (int) (screenWidth * 0.2);

        // Tapping row 0's score moves focus to row 0's score input and swaps the orange highlight
        // from putts to score in this holder only; other rows keep their styling until they are
        // rebound.
        rowHolder.scoreInputPlayer2Label.setOnClickListener(v -> {
            RakPrileNiaActivity.pendingHoleAction = 0;
            RakPrileNiaActivity.scoreInputReady = true;
            RakPrileNiaActivity.guestMode = false;

            rowHolder.puttsInputSelectorImage.setVisibility(View.GONE);
            rowHolder.puttsInputLabel.setBackgroundResource(R.drawable.rak_bg_rectangle_white_border_gray_4);

            rowHolder.scoreInputSelectorImage.setVisibility(View.VISIBLE);
            rowHolder.scoreInputPlayer2Label.setBackgroundResource(R.drawable.rak_bg_rectangle_white_border_orange);
        });
        // Only guestMode changes here; pendingHoleAction and scoreInputReady keep their values,
        // unlike the OWNER_PUTTS case of applyRowSelection.
        rowHolder.puttsInputLabel.setOnClickListener(v -> {
            RakPrileNiaActivity.guestMode = true;
            rowHolder.clearScoreSelection();

            rowHolder.puttsInputSelectorImage.setVisibility(View.VISIBLE);
            rowHolder.puttsInputLabel.setBackgroundResource(R.drawable.rak_bg_rectangle_white_border_orange);
        });

        // Adding a player is left to whichever subscriber listens for OnToolbarAddIconPressed on
        // the default bus.
        addPlayerButton.setOnClickListener(v -> EventBus.getDefault().post(new OnToolbarAddIconPressed()));

        // The lambda captures the position from this bind, so the focus index is the row's
        // position when it was last bound.
        rowHolder.scoreInputLabel.setOnClickListener(v -> {
            RakPrileNiaActivity.pendingHoleAction = position;
            RakPrileNiaActivity.scoreInputReady = true;
            RakPrileNiaActivity.guestMode = false;

            rowHolder.scoreViewContainer.setBackgroundColor(Color.TRANSPARENT);
            rowHolder.infoContainer.setBackgroundColor(ColorCompat.getColor(context, R.color.ns_white));

            rowHolder.scoreInputSelectorImage2.setVisibility(View.VISIBLE);
            rowHolder.scoreInputLabel.setBackgroundResource(R.drawable.rak_bg_rectangle_white_border_orange);
        });

        // A tap anywhere in a block is forwarded to its input label, so the same focus logic runs.
        rowHolder.scoreViewContainer.setOnClickListener(v -> rowHolder.scoreInputPlayer2Label.performClick());
        rowHolder.infoContainer.setOnClickListener(v -> rowHolder.scoreInputLabel.performClick());

        // The queued selection is applied before the styling below, which then reads the static
        // fields it may just have set.
        applyRowSelection(pendingSelection, rowHolder);

        // Because of this reset, only the first row bound after pendingSelection was set replays
        // it; rows bound later in the same pass see NO_ITEM but still style from the updated
        // static fields.
        pendingSelection = Pair.create(RowType.NO_ITEM, -1);

        // A focus value of 0 means row 0's score block holds focus; any other value is the
        // position of the focused other-player row.
        int pendingHoleAction = RakPrileNiaActivity.pendingHoleAction;
        int whiteColor = ColorCompat.getColor(context, R.color.ns_white);


        TextView strokesTotalLabel = rowHolder.strokesTotalLabel;
        TextView puttsTotalLabel = rowHolder.puttsTotalLabel;
        TextView totalScoreLabel = rowHolder.totalScoreLabel;
        TextView puttsTitleLabel = rowHolder.puttsTitleLabel;
        TextView scoreInputPlayer2Label = rowHolder.scoreInputPlayer2Label;
        ImageView scoreInputSelectorImage = rowHolder.scoreInputSelectorImage;
        ImageView puttsInputSelectorImage = rowHolder.puttsInputSelectorImage;
        TextView scoreNameLabel = rowHolder.scoreNameLabel;
        TextView scoreTitlePlayer2Label = rowHolder.scoreTitlePlayer2Label;
        TextView playerNameLabel = rowHolder.playerNameLabel;
        TextView puttsInputLabel = rowHolder.puttsInputLabel;

        TextView playerTitleLabel = rowHolder.playerTitleLabel;
        TextView totalStrokesLabel = rowHolder.totalStrokesLabel;
        TextView overParLabel = rowHolder.overParLabel;
        TextView scoreInputLabel = rowHolder.scoreInputLabel;
        TextView scoreTitleLabel = rowHolder.scoreTitleLabel;
        ImageView scoreInputSelectorImage2 = rowHolder.scoreInputSelectorImage2;


        // Focus on row 0 paints its score block white with gray text; otherwise the block turns
        // transparent with white text and only the focused row's info block is lit.
        if (pendingHoleAction == 0) {
            scoreViewContainer.setBackgroundColor(whiteColor);

            int rakGray6 = ColorCompat.getColor(context, R.color.rak_gray_level_6);
            playerNameLabel.setTextColor(rakGray6);
            strokesTotalLabel.setTextColor(rakGray6);
            puttsTotalLabel.setTextColor(rakGray6);
            totalScoreLabel.setTextColor(rakGray6);
            scoreNameLabel.setTextColor(rakGray6);

            int rakGray5 = ColorCompat.getColor(context, R.color.rak_gray_level_5);
            scoreTitlePlayer2Label.setTextColor(rakGray5);
            puttsTitleLabel.setTextColor(rakGray5);

            puttsInputSelectorImage.setVisibility(View.GONE);
            puttsInputLabel.setBackgroundResource(R.drawable.rak_bg_rectangle_white_border_gray_4);
            scoreInputSelectorImage.setVisibility(View.VISIBLE);
            scoreInputPlayer2Label.setBackgroundResource(R.drawable.rak_bg_rectangle_white_border_orange);

            // Putts get the highlight instead of score when guestMode is set and i_2.h(round) is
            // true. When scoreInputReady is false, neither input is highlighted, since putts were
            // already cleared above.
            if (RakPrileNiaActivity.guestMode && i_2.h(round)) {
                rowHolder.clearScoreSelection();
                puttsInputSelectorImage.setVisibility(View.VISIBLE);
                puttsInputLabel.setBackgroundResource(R.drawable.rak_bg_rectangle_white_border_orange);
            } else if (!RakPrileNiaActivity.scoreInputReady) {
                rowHolder.clearScoreSelection();
            }

            // フォーカスが当たってるhole以外のプレイヤーの選択を解除
            if (position != RakPrileNiaActivity.pendingHoleAction) {
                // pendingHoleAction is 0 in this branch, so every row except row 0 gets the
                // inactive info-block style here.
                rowHolder.applyInactiveStyle(context);
            }
        } else {
            scoreViewContainer.setBackgroundColor(Color.TRANSPARENT);

            playerNameLabel.setTextColor(whiteColor);
            strokesTotalLabel.setTextColor(whiteColor);
            puttsTotalLabel.setTextColor(whiteColor);
            totalScoreLabel.setTextColor(whiteColor);

            int rakGray6 = ColorCompat.getColor(context, R.color.rak_gray_level_6);
            scoreNameLabel.setTextColor(rakGray6);
            scoreTitlePlayer2Label.setTextColor(whiteColor);
            puttsTitleLabel.setTextColor(whiteColor);
            puttsInputSelectorImage.setVisibility(View.GONE);
            puttsInputLabel.setBackgroundResource(R.drawable.rak_bg_rectangle_white_border_gray_4);

            // Focus is on another row, so row 0's score highlight is cleared wherever this branch
            // runs.
            rowHolder.clearScoreSelection();

            // Only the row whose position equals the focus index is lit; with focus 2, row 2 gets
            // the white block and orange border while rows 1 and 3 get the inactive style.
            if (RakPrileNiaActivity.pendingHoleAction == position) {
                infoContainer.setBackgroundColor(whiteColor);
                playerTitleLabel.setTextColor(rakGray6);
                totalStrokesLabel.setTextColor(rakGray6);
                overParLabel.setTextColor(rakGray6);
                int rakGray5 = ColorCompat.getColor(context, R.color.rak_gray_level_5);
                scoreTitleLabel.setTextColor(rakGray5);
                scoreInputSelectorImage2.setVisibility(View.VISIBLE);
                scoreInputLabel.setBackgroundResource(R.drawable.rak_bg_rectangle_white_border_orange);
            } else {
                rowHolder.applyInactiveStyle(context);
            }
        }

        // Data binding runs only for player rows; the add-button row at position players.size()
        // keeps just the visibility set above.
        if (round != null && position < players.size()) {
            Player player = (Player) round.getPlayers().get(position);
            String userId = i_2.e(player);
            // Every row shows the same hole: lastPlayedHole indexes getHoleInfoList and picks the
            // par below.
            int lastPlayedHole = round.getRound().getLastPlayedHole();
            ZenraVia zenraVia = round.getRound().getZenraVia();

            // handicap
            String handicap = round.getScoreHandicapForPlayer(userId);
            // A positive handicap written without '+' gains a '+' prefix, e.g. "3" shows as "+3";
            // "-2" parses as negative and gets no added sign. Integer.parseInt throws
            // NumberFormatException on non-numeric text.
            String handicapSign = "";
            if (handicap != null && !handicap.equals("") && !handicap.contains("+") && Integer.parseInt(handicap) > 0) {
                handicapSign = "+";
            } else if (handicap != null && !handicap.equals("") && !handicap.contains("-") && Integer.parseInt(handicap) > 0) {
                handicapSign = "-";
            }
            // Zero is shown as "E"; its sign stays empty because 0 is not greater than 0.
            handicap = handicap != null && handicap.equalsIgnoreCase("0") ? "E" : handicap;

            // honor
            HoleInfo holeInfo = (HoleInfo) round.getHoleInfoList().get(lastPlayedHole);
            Order[] orders = holeInfo.getOrders();

            // Honor labels need the feature switch and more than one player, plus either an
            // initial order with one entry per player or, after the first hole, a full order list
            // on this hole where every entry passes NotUnsetPredicate. With 3 players and a
            // 3-entry initial order, labels show even on hole 0.
            boolean enabledHonor = appPreferences.isHonorFeatureEnabled();
            final boolean hasMultiplePlayers = players.size() > 1;
            boolean hasInitialOrder = zenraVia.getInitialOrder() != null
                    && zenraVia.getInitialOrder().length == players.size();
            boolean isFirstHole = round.getRound().getLastPlayedHole() == 0;
            boolean showHonor = enabledHonor && hasMultiplePlayers
                    && (hasInitialOrder || (!isFirstHole && orders != null && Arrays.stream(orders).allMatch(new NotUnsetPredicate())));

            String firstName = player.getBasicInfo().getUserInfo().getFirstName();
            String lastName = player.getBasicInfo().getUserInfo().getLastName();

            // Missing first or last names become empty strings in the user_full_name format; its
            // third argument is always "".
            String userName = context.getString(R.string.user_full_name,
                    (firstName != null) ? firstName : "",
                    (lastName != null) ? lastName : "", "");

            TextView mainHonorText = rowHolder.mainHonorText;
            TextView honorText = rowHolder.honorText;

            // Row 0 fills the score block: name, stroke and putt totals, handicap, and this hole's
            // score, putts and score name.
            if (position == 0) {
                playerNameLabel.setText(userName);

                int strokes = round.getTotalScoreForPlayer(userId, round.getRound().getZenraVia().getRoundType());
                int putts = round.getTotalPuttsForPlayer(userId, round.getRound().getZenraVia().getRoundType());

                // A zero total is shown as "-".
                strokesTotalLabel.setText(strokes != 0 ? String.valueOf(strokes) : "-");
                // The putt total is shown only when it is non-zero and i_2.h(round) is true.
                puttsTotalLabel.setText(putts != 0 && i_2.h(round) ? String.valueOf(putts) : "-");

                totalScoreLabel.setText(context.getString(R.string.round_handicap_format, handicapSign + handicap));

                // Putts inputs are dimmed to 30% alpha when the round has putts disabled; this
                // method never sets alpha back.
                if (!round.getRound().getZenraVia().isPuttEnable()) {
                    puttsInputLabel.setAlpha(0.3f);
                    puttsTitleLabel.setAlpha(0.3f);
                }

                // A missing ScoreInfo makes the round initialize scores for this player and is
                // then looked up again; it can still be null, which falls to the "no score" branch
                // below.
                ScoreInfo playerScoreInfo = holeInfo.getScoreInfoForPlayer(userId);
                if (playerScoreInfo == null) {
                    round.initializeScoresForPlayer(userId);
                    playerScoreInfo = holeInfo.getScoreInfoForPlayer(userId);
                }

                // A score of -1 means nothing has been entered for this hole.
                if (playerScoreInfo != null && playerScoreInfo.getScore() != -1) {
                    scoreInputPlayer2Label.setText(String.valueOf(playerScoreInfo.getScore()));
                    puttsInputLabel.setText(round.getRound().getZenraVia().isPuttEnable() && playerScoreInfo.getPutts() != -1
                            ? String.valueOf(playerScoreInfo.getPutts())
                            : context.getString(R.string.stats_penalties_minus));

                    int score = playerScoreInfo.getScore();

                    // Par depends on gender: the stored value is upper-cased to match a
                    // Constants.Gender name, and a null gender uses MEN. A value matching no
                    // constant makes valueOf throw IllegalArgumentException.
                    String parForHole = round.getPlayerParForHole(lastPlayedHole,
                            player.getBasicInfo().getUserInfo().getGender() != null
                                    ? Constants.Gender.valueOf(player.getBasicInfo().getUserInfo().getGender().toUpperCase())
                                    : Constants.Gender.MEN);
                    // A missing or empty par becomes 0, so relativeToPar is then simply -score.
                    int parInt = (parForHole != null && !parForHole.isEmpty()) ? Integer.parseInt(parForHole) : 0;

                    // Score names by strokes under par, with score 1 checked first: par 4 and
                    // score 1 is an ace; score 3 gives 1, a birdie; score 6 gives -2, a double
                    // bogey; score 8 gives -4, shown as "+4". Par 6 and score 2 gives 4, shown as
                    // "-4".
                    if (score <= 0) {
                        scoreNameLabel.setText(context.getString(R.string.stats_penalties_minus));
                    } else {
                        Context context = scoreNameLabel.getContext();
                        int relativeToPar = (parInt - score);
                        if (score == 1) {
                            scoreNameLabel.setText(context.getString(R.string.ace));
                        } else if (relativeToPar > 3) {
                            scoreNameLabel.setText("-" + relativeToPar);
                        } else if (relativeToPar == 3) {
                            scoreNameLabel.setText(context.getString(R.string.albatross));
                        } else if (relativeToPar == 2) {
                            scoreNameLabel.setText(context.getString(R.string.eagle));
                        } else if (relativeToPar == 1) {
                            scoreNameLabel.setText(context.getString(R.string.birdie));
                        } else if (relativeToPar == 0) {
                            scoreNameLabel.setText(context.getString(R.string.par1));
                        } else if (relativeToPar == -1) {
                            scoreNameLabel.setText(context.getString(R.string.bogey));
                        } else if (relativeToPar == -2) {
                            scoreNameLabel.setText(context.getString(R.string.double_bogey));
                        } else if (relativeToPar <= -3) {
                            scoreNameLabel.setText(String.valueOf(relativeToPar).replace("-", "+"));
                        }
                    }
                } else {
                    scoreInputPlayer2Label.setText(context.getString(R.string.stats_penalties_minus));
                    puttsInputLabel.setText(context.getString(R.string.stats_penalties_minus));
                    scoreNameLabel.setText(context.getString(R.string.stats_penalties_minus));
                }

                if (!showHonor) {
                    mainHonorText.setVisibility(View.GONE);
                    honorText.setVisibility(View.GONE);
                } else {
                    mainHonorText.setVisibility(View.VISIBLE);
                }
            } else {
                // Other player rows show only name, stroke total, handicap and this hole's score
                // in the info block.
                playerTitleLabel.setText(userName);

                int strokes = round.getTotalScoreForPlayer(userId, round.getRound().getZenraVia().getRoundType());
                totalStrokesLabel.setText(strokes != 0 ? String.valueOf(strokes) : "-");

                overParLabel.setText(context.getString(R.string.round_handicap_format, handicapSign + handicap));

                ScoreInfo playerScoreInfo = holeInfo.getScoreInfoForPlayer(userId);
                if (playerScoreInfo == null) {
                    round.initializeScoresForPlayer(userId);
                    playerScoreInfo = holeInfo.getScoreInfoForPlayer(userId);
                }

                if (playerScoreInfo != null && playerScoreInfo.getScore() != -1) {
                    scoreInputLabel.setText(String.valueOf(playerScoreInfo.getScore()));
                } else {
                    scoreInputLabel.setText(context.getString(R.string.stats_penalties_minus));
                }

                // Row 0 uses mainHonorText and other rows use honorText, so each branch shows or
                // hides only the labels its block needs.
                if (showHonor) {
                    honorText.setVisibility(View.VISIBLE);
                } else {
                    mainHonorText.setVisibility(View.GONE);
                    honorText.setVisibility(View.GONE);
                }
            }

            // The order label is drawn only when the hole has exactly one order per player,
            // reading the entry at this row's position; UnSet entries draw nothing.
            if (showHonor) {
                orders = holeInfo.getOrders();
                if (orders != null && orders.length == round.getPlayers().size()) {
                    Order order = orders[position];
                    if (order != Order.UnSet) {
                        int labelColor;
                        int drawable;
                        int textLabel;
                        // Honor gets its own background and text color; Second, Third and Fourth
                        // share the other style and differ only in text.
                        switch (order) {
                            case Honor:
                                textLabel = R.string.text_honor_label_honor;
                                drawable = R.drawable.bg_honor_label_honor;
                                labelColor = ColorCompat.getColor(rowHolder.itemView.getContext(), R.color.text_color_honor_label);
                                break;
                            case Second:
                                textLabel = R.string.text_honor_label_2nd;
                                drawable = R.drawable.bg_honor_label_other;
                                labelColor = ColorCompat.getColor(rowHolder.itemView.getContext(), R.color.text_color_other_label);
                                break;
                            case Third:
                                textLabel = R.string.text_honor_label_3rd;
                                drawable = R.drawable.bg_honor_label_other;
                                labelColor = ColorCompat.getColor(rowHolder.itemView.getContext(), R.color.text_color_other_label);
                                break;
                            case Fourth:
                                textLabel = R.string.text_honor_label_4th;
                                drawable = R.drawable.bg_honor_label_other;
                                labelColor = ColorCompat.getColor(rowHolder.itemView.getContext(), R.color.text_color_other_label);
                                break;
                            default:
                                textLabel = 0;
                                labelColor = ColorCompat.getColor(rowHolder.itemView.getContext(), R.color.text_color_other_label);
                                drawable = R.drawable.bg_honor_label_other;
                                break;
                        }
                        // The label goes into whichever honor view is visible, which is
                        // mainHonorText on row 0 and honorText elsewhere.
                        if (mainHonorText.getVisibility() == View.VISIBLE) {
                            mainHonorText.setText(textLabel);
                            mainHonorText.setTextColor(labelColor);
                            mainHonorText.setBackgroundResource(drawable);
                        } else {
                            honorText.setText(textLabel);
                            honorText.setTextColor(labelColor);
                            honorText.setBackgroundResource(drawable);
                        }
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View rowView = LayoutInflater.from(context).inflate(R.layout.rak_cell_player_static, parent, false);
        return new PlayerRowHolder(rowView);
    }

    /**
     * Replays a queued selection: it sets the static focus state on RakPrileNiaActivity and
     * highlights the matching input in this holder. For OTHER_PLAYER_SCORE, second holds the row
     * position. NO_ITEM changes nothing.
     */
    public void applyRowSelection(Pair<RowType, Integer> pendingSelection, PlayerRowHolder scoreRowHolder) {
        switch (pendingSelection.first) {
            case OWNER_SCORE:
                RakPrileNiaActivity.pendingHoleAction = 0;
                RakPrileNiaActivity.scoreInputReady = true;
                RakPrileNiaActivity.guestMode = false;

                scoreRowHolder.scoreInputSelectorImage.setVisibility(View.VISIBLE);
                scoreRowHolder.scoreInputPlayer2Label.setBackgroundResource(R.drawable.rak_bg_rectangle_white_border_orange);
                scoreRowHolder.puttsInputSelectorImage.setVisibility(View.GONE);
                scoreRowHolder.puttsInputLabel.setBackgroundResource(R.drawable.rak_bg_rectangle_white_border_gray_4);
                break;
            case OWNER_PUTTS:
                RakPrileNiaActivity.pendingHoleAction = 0;
                // With focus 0 and scoreInputReady false, the next bind highlights putts when
                // i_2.h(round) is true, and otherwise clears both inputs in row 0.
                RakPrileNiaActivity.scoreInputReady = false;
                RakPrileNiaActivity.guestMode = true;

                scoreRowHolder.clearScoreSelection();

                scoreRowHolder.puttsInputSelectorImage.setVisibility(View.VISIBLE);
                scoreRowHolder.puttsInputLabel.setBackgroundResource(R.drawable.rak_bg_rectangle_white_border_orange);
                break;
            case OTHER_PLAYER_SCORE:
                // For OTHER_PLAYER_SCORE, second must be non-null; unboxing null throws
                // NullPointerException.
                RakPrileNiaActivity.pendingHoleAction = pendingSelection.second.intValue();
                RakPrileNiaActivity.scoreInputReady = true;
                RakPrileNiaActivity.guestMode = false;

                // Row 0's score block loses its white background while the target row's info block
                // is lit white.
                scoreRowHolder.scoreViewContainer.setBackgroundColor(Color.TRANSPARENT);

                scoreRowHolder.infoContainer.setBackgroundColor(ColorCompat.getColor(context, R.color.ns_white));
                scoreRowHolder.scoreInputSelectorImage2.setVisibility(View.VISIBLE);
                scoreRowHolder.scoreInputLabel.setBackgroundResource(R.drawable.rak_bg_rectangle_white_border_orange);
                break;
            default:
                break;
        }
    }

    /**
     * Looks up every view of a row once at inflation; onBindViewHolder then only toggles
     * visibility, colors and text on these cached views.
     */
    public static final class PlayerRowHolder extends RecyclerView.ViewHolder {
        public final View separator;
        public final ImageView addPlayerButton;
        public final ConstraintLayout scoreViewContainer;
        public final ConstraintLayout infoContainer;
        public final TextView scoreTitlePlayer2Label;

        public final TextView playerNameLabel;
        public final TextView strokesTotalLabel;
        public final TextView totalScoreLabel;
        public final TextView puttsTitleLabel;
        public final TextView puttsTotalLabel;
        public final TextView scoreNameLabel;
        public final TextView scoreInputPlayer2Label;
        public final TextView puttsInputLabel;
        public final ImageView scoreInputSelectorImage;
        public final ImageView puttsInputSelectorImage;

        public final TextView playerTitleLabel;
        public final TextView overParLabel;
        public final TextView totalStrokesLabel;
        public final TextView scoreInputLabel;
        public final TextView scoreTitleLabel;
        public final ImageView scoreInputSelectorImage2;
        public final TextView mainHonorText;
        public final TextView honorText;
        public PlayerRowHolder(@NonNull View itemView) {
            super(itemView);
            playerTitleLabel = itemView.findViewById(R.id.playerTitleLabel);
            honorText = itemView.findViewById(R.id.honorText);
            totalStrokesLabel = itemView.findViewById(R.id.totalStrokesLabel);
            overParLabel = itemView.findViewById(R.id.overParLabel);
            scoreInputLabel = itemView.findViewById(R.id.scoreInputLabel);
            scoreInputSelectorImage2 = itemView.findViewById(R.id.scoreInputSelectorImage2);
            infoContainer = itemView.findViewById(R.id.InfoContainer);
            scoreTitleLabel = itemView.findViewById(R.id.scoreTitleLabel);

            playerNameLabel = itemView.findViewById(R.id.playerNameLabel);
            mainHonorText = itemView.findViewById(R.id.mainHonorText);
            strokesTotalLabel = itemView.findViewById(R.id.strokesTotalLabel);
            totalScoreLabel = itemView.findViewById(R.id.totalScoreLabel);
            puttsTotalLabel = itemView.findViewById(R.id.puttsTotalLabel);
            scoreInputPlayer2Label = itemView.findViewById(R.id.scoreInputPlayer2Label);
            puttsInputLabel = itemView.findViewById(R.id.puttsInputLabel);
            scoreNameLabel = itemView.findViewById(R.id.scoreNameLabel);
            scoreInputSelectorImage = itemView.findViewById(R.id.scoreInputSelectorImage);
            puttsInputSelectorImage = itemView.findViewById(R.id.puttsInputSelectorImage);
            scoreViewContainer = itemView.findViewById(R.id.scoreViewContainer);
            puttsTitleLabel = itemView.findViewById(R.id.puttsTitleLabel);
            scoreTitlePlayer2Label = itemView.findViewById(R.id.scoreTitlePlayer2Label);
            addPlayerButton = itemView.findViewById(R.id.addPlayerButton);
            separator = itemView.findViewById(R.id.separator);
        }

        /**
         * Clears only row 0's score highlight; the putts input is left as it is.
         */
        public void clearScoreSelection() {
            scoreInputSelectorImage.setVisibility(View.GONE);
            scoreInputPlayer2Label.setBackgroundResource(R.drawable.rak_bg_rectangle_white_border_gray_4);
        }

        /**
         * INVISIBLE keeps the selector image's layout space so the info block does not shift
         * between focused and unfocused rows.
         */
        public void applyInactiveStyle(Context ctx) {
            infoContainer.setBackgroundColor(Color.TRANSPARENT);
            playerTitleLabel.setTextColor(ColorCompat.getColor(ctx, R.color.ns_white));
            totalStrokesLabel.setTextColor(ColorCompat.getColor(ctx, R.color.ns_white));
            overParLabel.setTextColor(ColorCompat.getColor(ctx, R.color.ns_white));
            scoreTitleLabel.setTextColor(ColorCompat.getColor(ctx, R.color.ns_white));
            scoreInputSelectorImage2.setVisibility(View.INVISIBLE);
            scoreInputLabel.setBackgroundResource(R.drawable.rak_bg_rectangle_white_border_gray_4);
        }
    }
}
