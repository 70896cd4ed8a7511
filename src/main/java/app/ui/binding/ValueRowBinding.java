/*
 * Pairs a title TextView and a value TextView under a ConstraintLayout root. Both TextView
 * parameters share a type, so swapping them at a call compiles and silently exchanges the fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ValueRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  public ValueRowBinding(@NonNull ConstraintLayout root, @NonNull TextView titleView,
      @NonNull TextView valueView) {
    this.root = root;
    this.titleView = titleView;
    this.valueView = valueView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
