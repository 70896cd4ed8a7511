/*
 * Holds sixteen views of a detail row: a ConstraintLayout root, ten TextViews, an ImageView, a
 * LinearLayout, a Group and two plain Views. Nothing here finds or inflates them. A caller builds
 * the binding through the constructor and then reads the public final fields, while getRoot
 * returns the root for attaching the row.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class DetailRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView detailTitleView;

  @NonNull
  public final TextView detailValueView;

  @NonNull
  public final LinearLayout detailRow;

  @NonNull
  public final TextView rowTitleView;

  @NonNull
  public final TextView rowValueView;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility changes the visibility
   * of the views it references in the layout.
   */
  @NonNull
  public final Group detailGroup;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View spacerView;

  @NonNull
  public final TextView footerTitleView;

  @NonNull
  public final TextView footerValueView;

  public DetailRowBinding(@NonNull ConstraintLayout root, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView valueView, @NonNull TextView labelView,
      @NonNull ImageView iconView, @NonNull TextView detailTitleView,
      @NonNull TextView detailValueView, @NonNull LinearLayout detailRow,
      @NonNull TextView rowTitleView, @NonNull TextView rowValueView, @NonNull Group detailGroup,
      @NonNull View dividerView, @NonNull View spacerView, @NonNull TextView footerTitleView,
      @NonNull TextView footerValueView) {
    this.root = root;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.labelView = labelView;
    this.iconView = iconView;
    this.detailTitleView = detailTitleView;
    this.detailValueView = detailValueView;
    this.detailRow = detailRow;
    this.rowTitleView = rowTitleView;
    this.rowValueView = rowValueView;
    this.detailGroup = detailGroup;
    this.dividerView = dividerView;
    this.spacerView = spacerView;
    this.footerTitleView = footerTitleView;
    this.footerValueView = footerValueView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
