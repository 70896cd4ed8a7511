/*
 * Holds the views of one playing order row so an adapter can fill them without repeated lookups;
 * getRoot gives the row's ConstraintLayout to the view holder.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of one row of the playing order list (R.layout.honor_setting_item_layout): its order
 * number and the player's name.
 */
public final class HonorSettingItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * order and player are typed as plain View, so setting their text needs a cast to the concrete
     * widget.
     */
    public final View order;
    public final View player;

    public HonorSettingItemBinding(ConstraintLayout root, View order, View player) {
        this.root = root;
        this.order = order;
        this.player = player;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
