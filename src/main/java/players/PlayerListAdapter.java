/*
 * Only a container for the row holder type; its private constructor means it is never
 * instantiated. The holder keeps the same view it hands to the RecyclerView base.
 */
package players;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The rows of a player list.
 */
public final class PlayerListAdapter {
    private PlayerListAdapter() {
    }

    /** One player row; a tap elsewhere in it is forwarded to rowView. */
    public static final class PlayerRowHolder extends RecyclerView.ViewHolder {
        public final View rowView;

        public PlayerRowHolder(View rowView) {
            super(rowView);
            this.rowView = rowView;
        }
    }
}
