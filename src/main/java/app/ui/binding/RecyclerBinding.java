/*
 * Keeps a LinearLayout root together with a RecyclerView and a title TextView; the constructor
 * stores all three as given and getRoot exposes the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  /**
   * No adapter or layout manager is set here; the RecyclerView is kept exactly as the caller
   * passed it.
   */
  public RecyclerBinding(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
