/*
 * Adds one player to the end of the batting order when a row is tapped.
 */
package zenravia.ui;

import android.view.View;

import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakOrderSettingActivity;
import jp.co.valvilio.golf.playersapp.objects.restFulApi.model.golfGame.Player;

public final class PlayerAddClickListener implements View.OnClickListener {
    public final RakOrderSettingActivity.PlayerOrderAdapter adapter;
    public final RakOrderSettingActivity.PlayerOrderViewHolder orderHolder;
    public final Player player;

    public PlayerAddClickListener(final RakOrderSettingActivity.PlayerOrderAdapter adapter, final Player player, final RakOrderSettingActivity.PlayerOrderViewHolder orderHolder) {
        this.adapter = adapter;
        this.player = player;
        this.orderHolder = orderHolder;
    }

    @Override
    public void onClick(final View view) {
        // A player already in the order is ignored, so a second tap neither duplicates the entry
        // nor fires the callback.
        if (!this.adapter.orderedPlayers.contains(this.player)) {
            this.adapter.orderedPlayers.add(this.player);
            // The position is read at click time rather than bind time, so the notified row stays
            // correct after items move.
            final int position = this.orderHolder.getBindingAdapterPosition();
            this.adapter.notifyItemChanged(position);
            // Runs only after the list has changed, letting the screen react to the new order.
            this.adapter.onOrderChanged.run();
        }
    }
}
