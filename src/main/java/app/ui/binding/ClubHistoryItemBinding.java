/*
 * Holds one history row's five texts and its remove icon so an adapter can bind a shot without
 * lookups; getRoot returns the FrameLayout that wraps them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one club shot history row (club_detail_history_item): date, course, facility, hole,
 * distance and the remove icon.
 */
public final class ClubHistoryItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView courseNameView;

  /**
   * Each text is a separate TextView, so date, course, facility, hole and distance are set one by
   * one.
   */
  @NonNull
  public final TextView dateView;

  @NonNull
  public final TextView distanceView;

  @NonNull
  public final TextView facilityNameView;

  @NonNull
  public final TextView holeView;

  /**
   * A plain ImageView: any handling of a remove tap comes from a listener that the code using this
   * binding attaches to it.
   */
  @NonNull
  public final ImageView removeView;

  public ClubHistoryItemBinding(@NonNull FrameLayout root, @NonNull TextView courseNameView,
      @NonNull TextView dateView, @NonNull TextView distanceView,
      @NonNull TextView facilityNameView, @NonNull TextView holeView,
      @NonNull ImageView removeView) {
    this.root = root;
    this.courseNameView = courseNameView;
    this.dateView = dateView;
    this.distanceView = distanceView;
    this.facilityNameView = facilityNameView;
    this.holeView = holeView;
    this.removeView = removeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
