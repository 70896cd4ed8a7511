/*
 * Holds the three par value texts of the green-in-regulation row; the constructor only stores
 * them, and getRoot returns the ConstraintLayout that holds them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the green-in-regulation row (rak_stats_item_gir_rate): the par 3, 4 and 5 values.
 */
public final class GirRateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * One TextView per par, so each rate is set independently; no label views are kept here.
   */
  @NonNull
  public final TextView par3ValueView;

  @NonNull
  public final TextView par4ValueView;

  @NonNull
  public final TextView par5ValueView;

  public GirRateBinding(@NonNull ConstraintLayout root, @NonNull TextView par3ValueView,
      @NonNull TextView par4ValueView, @NonNull TextView par5ValueView) {
    this.root = root;
    this.par3ValueView = par3ValueView;
    this.par4ValueView = par4ValueView;
    this.par5ValueView = par5ValueView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
