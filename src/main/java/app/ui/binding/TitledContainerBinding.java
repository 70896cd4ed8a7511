/*
 * Groups a LinearLayout root, a title TextView and a second LinearLayout named contentLayout; the
 * constructor keeps all three as given, and getRoot returns the outer root, the view a caller
 * attaches.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TitledContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout contentLayout;

  public TitledContainerBinding(@NonNull LinearLayout root, @NonNull TextView titleView,
      @NonNull LinearLayout contentLayout) {
    this.root = root;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
