/*
 * Lets the user pick the players of the shared round one by one to set an order, then confirm or
 * clear it. PlayerOrderAdapter lists the round's players and keeps the picked ones in
 * orderedPlayers, numbering each row by its place there; row clicks go to PlayerAddClickListener,
 * and the adapter keeps an onOrderChanged callback passed in by the activity. updateButtonStates
 * derives which of two buttons are enabled from how many players are ordered and from the selected
 * state of a separate toggle view. Back and the toolbar home button both end the activity with the
 * cancel code and a slide-out animation.
 */
package jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.e;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsTracker;
import app.location.AppPreferences;

import app.clicks.CheckInCloseListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.a2_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.base.activity.BaseGolfRoundUserInfoActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.GolfRound;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;
import jp.co.valvilio.golf.playersapp.utils.RakUtils;

import app.callbacks.ClickDispatcher;

import databinding.HonorSettingItemBinding;

import androidx.viewbinding.ViewBindings;

import zenravia.ui.PlayerAddClickListener;

public class RakOrderSettingActivity extends BaseGolfRoundUserInfoActivity {

    /**
     * Zero is the same value as Activity.RESULT_CANCELED, so callers read a back press as a
     * cancel.
     */
    public static final int RESULT_CANCELED_CODE = 0;
    public a2_2 binding;
    public PlayerOrderAdapter playerAdapter;
    /** The shared round, as the base class loaded it in onCreate. */
    public GolfRound game;
    public AppPreferences trackerHelper;

    /**
     * Holds the row binding, whose root must be a ConstraintLayout or the cast in the constructor
     * fails.
     */
    public static final class PlayerOrderViewHolder extends RecyclerView.ViewHolder {
        public final HonorSettingItemBinding binding;
        public PlayerOrderViewHolder(@NonNull HonorSettingItemBinding binding) {
            super((ConstraintLayout) binding.root);
            this.binding = binding;
        }
    }

    public static final class PlayerOrderAdapter extends RecyclerView.Adapter {

        /**
         * The round's own player list, held by reference, sets the row order and is not modified
         * by this adapter.
         */
        public final List<Player> players;
        /**
         * Players in the order they were picked; a player's index plus one is the number shown on
         * its row, and indexOf matches players by equals.
         */
        public final ArrayList orderedPlayers;
        public final Runnable onOrderChanged;

        public PlayerOrderAdapter(List players, androidx.core.widget.e onOrderChanged) {
            this.players = players;
            this.onOrderChanged = onOrderChanged;
            orderedPlayers = new ArrayList<>();
        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = androidx.activity.result.c_2.a(parent, R.layout.honor_setting_item_layout, parent, false);
            // The item layout must hold both the order and player text views; the first one not
            // found is named in the NullPointerException thrown below.
            int missingId = R.id.order;
            TextView order = (TextView) ViewBindings.findChildViewById(itemView, R.id.order);
            if (order != null) {
                missingId = R.id.player;
                TextView player = (TextView) ViewBindings.findChildViewById(itemView, R.id.player);
                if (player != null) {
                    final HonorSettingItemBinding itemBinding = new HonorSettingItemBinding(
                            (ConstraintLayout) itemView, order, player);
                    return new PlayerOrderViewHolder(itemBinding);
                }
            }
            String resourceName = itemView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final PlayerOrderViewHolder viewHolder = (PlayerOrderViewHolder) holder;
            final Player player = players.get(position);
            // Each name part falls back to an empty string when null and the third format argument
            // is always empty, so trim removes any whitespace left at either end.
            String firstName = player.getBasicInfo().getUserInfo().getFirstName();
            String lastName = player.getBasicInfo().getUserInfo().getLastName();
            HonorSettingItemBinding itemBinding = viewHolder.binding;
            String name = ((ConstraintLayout) itemBinding.root).getContext().getString(R.string.user_full_name,
                    firstName != null ? firstName : "",
                    lastName != null ? lastName : "",
                    "")
                    .trim();

            TextView playerText = (TextView) itemBinding.player;
            playerText.setText(name);
            // A player absent from orderedPlayers gives -1, which unselects the name and hides the
            // number; otherwise the number is the pick order, so the third player picked shows 3.
            int index = orderedPlayers.indexOf(player);
            playerText.setSelected(index != -1);
            if(index == -1) {
                ((TextView) itemBinding.order).setVisibility(View.GONE);
            } else {
                TextView orderText = (TextView) itemBinding.order;
                orderText.setVisibility(View.VISIBLE);
                orderText.setText(String.valueOf(index + 1));
            }

            ((ConstraintLayout) itemBinding.root).setOnClickListener(new PlayerAddClickListener(this, player, viewHolder));
        }

        @Override
        public final int getItemCount() {
            return players.size();
        }
    }

    /**
     * Leaves a 1 dp gap below every row and none on the other sides, and the int cast drops any
     * fractional pixel from the conversion.
     */
    public static final class RakOrderDividerDecoration extends RecyclerView.ItemDecoration {

        @Override
        public final void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(0, 0, 0, (int) RakUtils.dpToPx(1.0F, parent.getContext()));
        }
    }

    /**
     * Recomputes both button states from the current picks and has to run after every change to
     * orderedPlayers or to binding.C's selected state. With four players and three picked,
     * binding.w is enabled and binding.x is not, unless binding.C is selected, which enables both.
     */
    public final void updateButtonStates() {
        boolean disableOtherBin = ((TextView) binding.C).isSelected();
        boolean hasOrdered = !playerAdapter.orderedPlayers.isEmpty();
        // Committing needs every player of the round to be picked, counted against the same list
        // the adapter shows.
        boolean canCommit = playerAdapter.orderedPlayers.size() == game.getPlayers().size();

        ((TextView) binding.x).setEnabled(disableOtherBin || canCommit);
        ((TextView) binding.w).setEnabled(disableOtherBin || hasOrdered);
    }

    /**
     * Keeps binding.C and binding.z selected together; updateButtonStates reads only binding.C, so
     * call it afterwards for the buttons to follow.
     */
    public final void setUnsetSelected(boolean value) {
        ((TextView) binding.C).setSelected(value);
        ((ImageView) binding.z).setSelected(value);
    }

    @Override
    public final void onBackPressed() {
        setResult(RESULT_CANCELED_CODE);
        finish();
        // Called after finish so that closing uses a slide-right exit instead of the default
        // transition.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, and every later use of the round in this class goes through
        // game.
        game = golfRound;
        View view = getLayoutInflater().inflate(R.layout.activity_rak_order_setting, null, false);
        // Views are looked up one by one; the first missing one is named in the exception.
        int missingId = R.id.activityTitle;
        TextView activityTitle = (TextView) ViewBindings.findChildViewById(view, R.id.activityTitle);
        if (activityTitle != null) {
            missingId = R.id.appbar;
            AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appbar);
            if (appbar != null) {
                missingId = R.id.btnClear;
                TextView btnClear = (TextView) ViewBindings.findChildViewById(view, R.id.btnClear);
                if (btnClear != null) {
                    missingId = R.id.btnOk;
                    TextView btnOk = (TextView) ViewBindings.findChildViewById(view, R.id.btnOk);
                    if (btnOk != null) {
                        missingId = R.id.description;
                        TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.description);
                        if (description != null) {
                            missingId = R.id.iconUnset;
                            ImageView iconUnset = (ImageView) ViewBindings.findChildViewById(view, R.id.iconUnset);
                            if (iconUnset != null) {
                                missingId = R.id.players;
                                RecyclerView players = (RecyclerView) ViewBindings.findChildViewById(view, R.id.players);
                                if (players != null) {
                                    missingId = R.id.toolbar;
                                    Toolbar toolbarView = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                    if (toolbarView != null) {
                                        missingId = R.id.unset;
                                        TextView unset = (TextView) ViewBindings.findChildViewById(view, R.id.unset);
                                        if (unset != null) {
                                            // The layout root must be a FrameLayout, otherwise
                                            // this cast throws ClassCastException.
                                            FrameLayout root = (FrameLayout) view;
                                            binding = new a2_2(root, activityTitle, appbar, btnClear, btnOk,
                                                    description, iconUnset, players, toolbarView, unset);
                                            setContentView(root);

                                            Toolbar toolbar = (Toolbar) binding.B;
                                            setSupportActionBar(toolbar);
                                            ActionBar actionBar = getSupportActionBar();
                                            if (actionBar != null) {
                                                android.support.v4.media.a_2.l(actionBar, true, true);
                                            }

                                            new AnalyticsTracker();
                                            // Only a fresh start logs the page event; recreation
                                            // after a configuration change passes a saved state
                                            // and skips it.
                                            if (savedInstanceState == null) {
                                                HashMap paramMap = new HashMap<>();
                                                paramMap.put("pgn", AnalyticsTracker.PageName.HonorSetting.name());

                                                e.g(AnalyticsTracker.SourceScreen.RoundPreparation, paramMap, "ssc", paramMap);
                                            }

                                            trackerHelper = AppPreferences.getInstance(this);

                                            // The adapter shows game's player list directly, so
                                            // game must be non-null at this point.
                                            playerAdapter = new PlayerOrderAdapter(game.getPlayers(),
                                                    new androidx.core.widget.e(17, this));
                                            ((RecyclerView) binding.A).setAdapter(playerAdapter);
                                            ((RecyclerView) binding.A).addItemDecoration(new RakOrderDividerDecoration());

                                            // Sets the initial states with nothing picked:
                                            // binding.w is disabled unless binding.C is selected,
                                            // and binding.x is enabled only in that case or when
                                            // the round has no players, since 0 equals 0.
                                            updateButtonStates();

                                            ((TextView) binding.C).setOnClickListener(new CheckInCloseListener(14, this));
                                            ((TextView) binding.w).setOnClickListener(new ClickDispatcher(17, this));
                                            ((TextView) binding.x).setOnClickListener(
                                                    new com.google.android.material.textfield.c_2(17, this));
                                            // Returns once every view is found, so the exception
                                            // below is reached only when a view is missing.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow takes the same path as Back, giving the cancel result and the
        // slide animation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
