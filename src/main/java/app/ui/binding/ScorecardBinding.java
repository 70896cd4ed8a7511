package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Holds direct references to the views of one scorecard layout, so callers avoid repeated lookups.
 * Every field is final and set once in the constructor; the class never inflates or looks anything
 * up itself.
 */
public final class ScorecardBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final LinearLayout detailRow;

  @NonNull
  public final SwitchMaterial toggleSwitch;

  @NonNull
  public final ConstraintLayout sectionLayout;

  @NonNull
  public final TextView sectionTitleView;

  @NonNull
  public final TextView sectionValueView;

  @NonNull
  public final ConstraintLayout leftLayout;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final TextView leftTitleView;

  @NonNull
  public final TextView leftValueView;

  @NonNull
  public final SwitchMaterial leftToggle;

  @NonNull
  public final TextView centerView;

  @NonNull
  public final ConstraintLayout centerLayout;

  @NonNull
  public final TextView centerTitleView;

  @NonNull
  public final TextView centerValueView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwitchMaterial rightToggle;

  @NonNull
  public final ImageView firstIconView;

  @NonNull
  public final ImageView secondIconView;

  @NonNull
  public final ImageView thirdIconView;

  @NonNull
  public final ConstraintLayout thirdLayout;

  @NonNull
  public final SwitchMaterial thirdToggle;

  @NonNull
  public final ConstraintLayout fourthLayout;

  @NonNull
  public final TextView fourthTitleView;

  @NonNull
  public final TextView fourthValueView;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Takes every view already resolved by the caller and stores it unchanged. Arguments are
   * positional and many share a type, so swapping two TextViews or two ConstraintLayouts still
   * compiles but wires the wrong view; keep the argument order in step with the field order.
   */
  public ScorecardBinding(@NonNull CoordinatorLayout root,
      @NonNull ConstraintLayout containerLayout, @NonNull TextView titleView,
      @NonNull TextView subtitleView, @NonNull TextView valueView, @NonNull ImageView iconView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView labelView,
      @NonNull TextView detailView, @NonNull LinearLayout detailRow,
      @NonNull SwitchMaterial toggleSwitch, @NonNull ConstraintLayout sectionLayout,
      @NonNull TextView sectionTitleView, @NonNull TextView sectionValueView,
      @NonNull ConstraintLayout leftLayout, @NonNull ConstraintLayout rightLayout,
      @NonNull TextView leftTitleView, @NonNull TextView leftValueView,
      @NonNull SwitchMaterial leftToggle, @NonNull TextView centerView,
      @NonNull ConstraintLayout centerLayout, @NonNull TextView centerTitleView,
      @NonNull TextView centerValueView, @NonNull ProgressBar progressBar,
      @NonNull SwitchMaterial rightToggle, @NonNull ImageView firstIconView,
      @NonNull ImageView secondIconView, @NonNull ImageView thirdIconView,
      @NonNull ConstraintLayout thirdLayout, @NonNull SwitchMaterial thirdToggle,
      @NonNull ConstraintLayout fourthLayout, @NonNull TextView fourthTitleView,
      @NonNull TextView fourthValueView, @NonNull ConstraintLayout footerLayout) {
    this.root = root;
    this.containerLayout = containerLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.labelView = labelView;
    this.detailView = detailView;
    this.detailRow = detailRow;
    this.toggleSwitch = toggleSwitch;
    this.sectionLayout = sectionLayout;
    this.sectionTitleView = sectionTitleView;
    this.sectionValueView = sectionValueView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.leftTitleView = leftTitleView;
    this.leftValueView = leftValueView;
    this.leftToggle = leftToggle;
    this.centerView = centerView;
    this.centerLayout = centerLayout;
    this.centerTitleView = centerTitleView;
    this.centerValueView = centerValueView;
    this.progressBar = progressBar;
    this.rightToggle = rightToggle;
    this.firstIconView = firstIconView;
    this.secondIconView = secondIconView;
    this.thirdIconView = thirdIconView;
    this.thirdLayout = thirdLayout;
    this.thirdToggle = thirdToggle;
    this.fourthLayout = fourthLayout;
    this.fourthTitleView = fourthTitleView;
    this.fourthValueView = fourthValueView;
    this.footerLayout = footerLayout;
  }

  /**
   * Returns the CoordinatorLayout passed in as root, which is the view to attach to a parent or
   * set as content.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
