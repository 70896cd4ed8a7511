/*
 * Keeps the club detail screen's views in one object; the constructor only stores what it is
 * given, and getRoot returns the ConstraintLayout that holds them all.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the club detail screen (activity_club_detail): title, progress view, list and
 * toolbar.
 */
public final class ClubDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleView;

  /**
   * Exposed as a ProgressBar, so its visibility and progress can be set directly.
   */
  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * An androidx Toolbar rather than the platform one, as AppCompat's setSupportActionBar requires.
   */
  @NonNull
  public final Toolbar toolbar;

  public ClubDetailBinding(@NonNull ConstraintLayout root, @NonNull TextView titleView,
      @NonNull ProgressBar progressView, @NonNull RecyclerView recyclerView,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.titleView = titleView;
    this.progressView = progressView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
