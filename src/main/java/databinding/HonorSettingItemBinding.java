package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one row of the playing order list (honor_setting_item_layout): the order number and
 * the player name.
 */
public final class HonorSettingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView order;

  @NonNull
  public final TextView player;

  public HonorSettingItemBinding(@NonNull ConstraintLayout root, @NonNull TextView order,
      @NonNull TextView player) {
    this.root = root;
    this.order = order;
    this.player = player;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
