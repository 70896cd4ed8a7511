/*
 * View binding holder for the stats screen. It is built from views that were already found and
 * exposes them as final fields; getRoot returns the CoordinatorLayout that the activity passes to
 * setContentView.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the stats screen (activity_rak_stats): the stats list, progress bar and toolbar.
 */
public final class ActivityRakStatsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final RecyclerView mainRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Does no lookup and no check: callers must pass the views of the inflated layout, and the
   * NonNull marks say none of them may be null.
   */
  public ActivityRakStatsBinding(@NonNull CoordinatorLayout root,
      @NonNull RecyclerView mainRecyclerView, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.mainRecyclerView = mainRecyclerView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
