/*
 * Holds the recovery row's info button and two value texts; the constructor only stores them, and
 * getRoot returns the ConstraintLayout that holds them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the recovery stats row (rak_stats_item_recovery): the sand save info button and the
 * sand save and scrambling values.
 */
public final class RecoveryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A TextView, not a Button; it responds to taps only through a listener that the binder sets.
   */
  @NonNull
  public final TextView detailButton;

  @NonNull
  public final TextView sandBogeyView;

  @NonNull
  public final TextView scramblingView;

  public RecoveryBinding(@NonNull ConstraintLayout root, @NonNull TextView detailButton,
      @NonNull TextView sandBogeyView, @NonNull TextView scramblingView) {
    this.root = root;
    this.detailButton = detailButton;
    this.sandBogeyView = sandBogeyView;
    this.scramblingView = scramblingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
