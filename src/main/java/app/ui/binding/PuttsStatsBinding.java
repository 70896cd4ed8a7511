/*
 * Holds the putting row's views for a stats binder: the average, GIR and non-GIR putt values, the
 * more button with its text and icon, and the best, worst and per-round details. The constructor
 * only stores the sixteen views it receives, in their declared order, and getRoot returns the
 * ConstraintLayout around them.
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

/**
 * Binding for the putting stats row (rak_stats_item_putt), with its expandable detail part; the
 * two unit views are the separators, hidden with the best and worst values.
 */
public final class PuttsStatsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView avgPuttsLabelView;

  @NonNull
  public final TextView avgPuttsValueView;

  @NonNull
  public final TextView bestLabelView;

  @NonNull
  public final TextView bestValueView;

  @NonNull
  public final ImageView moreIconView;

  @NonNull
  public final TextView girPuttsValueView;

  @NonNull
  public final TextView moreTextView;

  /**
   * moreButton is a LinearLayout, while moreTextView and moreIconView are separate fields, so a
   * binder that switches states must update the text and the icon itself.
   */
  @NonNull
  public final LinearLayout moreButton;

  @NonNull
  public final TextView nonGirPuttsValueView;

  @NonNull
  public final TextView puttRoundValueView;

  /**
   * A Group: one visibility change on it shows or hides every view it references, so the whole
   * detail part can toggle with one call.
   */
  @NonNull
  public final Group expandedContainer;

  /**
   * Typed as a plain View, so only general View calls such as setVisibility work on it without a
   * cast.
   */
  @NonNull
  public final View bestUnitView;

  @NonNull
  public final View worstUnitView;

  @NonNull
  public final TextView worstLabelView;

  @NonNull
  public final TextView worstValueView;

  public PuttsStatsBinding(@NonNull ConstraintLayout root, @NonNull TextView avgPuttsLabelView,
      @NonNull TextView avgPuttsValueView, @NonNull TextView bestLabelView,
      @NonNull TextView bestValueView, @NonNull ImageView moreIconView,
      @NonNull TextView girPuttsValueView, @NonNull TextView moreTextView,
      @NonNull LinearLayout moreButton, @NonNull TextView nonGirPuttsValueView,
      @NonNull TextView puttRoundValueView, @NonNull Group expandedContainer,
      @NonNull View bestUnitView, @NonNull View worstUnitView, @NonNull TextView worstLabelView,
      @NonNull TextView worstValueView) {
    this.root = root;
    this.avgPuttsLabelView = avgPuttsLabelView;
    this.avgPuttsValueView = avgPuttsValueView;
    this.bestLabelView = bestLabelView;
    this.bestValueView = bestValueView;
    this.moreIconView = moreIconView;
    this.girPuttsValueView = girPuttsValueView;
    this.moreTextView = moreTextView;
    this.moreButton = moreButton;
    this.nonGirPuttsValueView = nonGirPuttsValueView;
    this.puttRoundValueView = puttRoundValueView;
    this.expandedContainer = expandedContainer;
    this.bestUnitView = bestUnitView;
    this.worstUnitView = worstUnitView;
    this.worstLabelView = worstLabelView;
    this.worstValueView = worstValueView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
