/*
 * Binds one par-4/par-5 tee-shot row of a list. inflate inflates the row against an optional
 * RecyclerView parent and checks 33 ids in a fixed order. Twelve of them are only verified, the
 * rest become the 21 fields, and the first absent id stops the walk and is thrown by resource
 * name. Two fields are ConstraintLayout Groups, which change the visibility of the views they
 * reference. The constructor and the inflate call list the fields in the same order, which must
 * stay aligned because most of them are TextViews.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import jp.co.valvilio.golf.playersapp.R;
import androidx.viewbinding.ViewBindings;

public final class TeeShotPar45ItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Found by divider_view and typed as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView fairwayKeepPercentageView;

  @NonNull
  public final TextView hitValueView;

  /**
   * Filled from imageView15; the field name does not come from that id.
   */
  @NonNull
  public final ImageView fairwayIconView;

  @NonNull
  public final TextView leftValueView;

  @NonNull
  public final TextView moreAndCloseView;

  /**
   * Filled from moreDetailsPar4Button, which is a LinearLayout rather than a Button widget, so any
   * click listener is set on it as a View.
   */
  @NonNull
  public final LinearLayout moreDetailsButton;

  @NonNull
  public final TextView obTitleView;

  @NonNull
  public final TextView obValueView;

  /**
   * Comes from par4DetailValueLabel, a different view from par4ValueView; par5DetailValueView
   * likewise differs from par5ValueView.
   */
  @NonNull
  public final TextView par4DetailValueView;

  @NonNull
  public final TextView par5DetailValueView;

  @NonNull
  public final LinearLayout fairwayKeepRateLayout;

  @NonNull
  public final ImageView fairwayKeepRateChevron;

  /**
   * A Group found by its container id; setting its visibility affects the views it references,
   * since a Group has no children of its own.
   */
  @NonNull
  public final Group fairwayKeepRateGroup;

  @NonNull
  public final TextView fairwayKeepRateTextView;

  @NonNull
  public final TextView fairwayKeepRateTitleView;

  @NonNull
  public final TextView par4ValueView;

  @NonNull
  public final TextView par5ValueView;

  @NonNull
  public final TextView rightValueView;

  @NonNull
  public final TextView shortValueView;

  /**
   * Also a Group, taken from teeShotDetailContainer, the last id checked.
   */
  @NonNull
  public final Group teeShotDetailGroup;

  /**
   * Stores the 21 views as given; the inflate call passes them in this same order.
   */
  public TeeShotPar45ItemBinding(@NonNull ConstraintLayout root, @NonNull View dividerView,
      @NonNull TextView fairwayKeepPercentageView, @NonNull TextView hitValueView,
      @NonNull ImageView fairwayIconView, @NonNull TextView leftValueView,
      @NonNull TextView moreAndCloseView, @NonNull LinearLayout moreDetailsButton,
      @NonNull TextView obTitleView, @NonNull TextView obValueView,
      @NonNull TextView par4DetailValueView, @NonNull TextView par5DetailValueView,
      @NonNull LinearLayout fairwayKeepRateLayout, @NonNull ImageView fairwayKeepRateChevron,
      @NonNull Group fairwayKeepRateGroup, @NonNull TextView fairwayKeepRateTextView,
      @NonNull TextView fairwayKeepRateTitleView, @NonNull TextView par4ValueView,
      @NonNull TextView par5ValueView, @NonNull TextView rightValueView,
      @NonNull TextView shortValueView, @NonNull Group teeShotDetailGroup) {
    this.root = root;
    this.dividerView = dividerView;
    this.fairwayKeepPercentageView = fairwayKeepPercentageView;
    this.hitValueView = hitValueView;
    this.fairwayIconView = fairwayIconView;
    this.leftValueView = leftValueView;
    this.moreAndCloseView = moreAndCloseView;
    this.moreDetailsButton = moreDetailsButton;
    this.obTitleView = obTitleView;
    this.obValueView = obValueView;
    this.par4DetailValueView = par4DetailValueView;
    this.par5DetailValueView = par5DetailValueView;
    this.fairwayKeepRateLayout = fairwayKeepRateLayout;
    this.fairwayKeepRateChevron = fairwayKeepRateChevron;
    this.fairwayKeepRateGroup = fairwayKeepRateGroup;
    this.fairwayKeepRateTextView = fairwayKeepRateTextView;
    this.fairwayKeepRateTitleView = fairwayKeepRateTitleView;
    this.par4ValueView = par4ValueView;
    this.par5ValueView = par5ValueView;
    this.rightValueView = rightValueView;
    this.shortValueView = shortValueView;
    this.teeShotDetailGroup = teeShotDetailGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static TeeShotPar45ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable RecyclerView parent) {
    // Inflating against the parent gives the row that parent's layout params, while attachToRoot
    // false leaves attaching it to the RecyclerView.
    View root = inflater.inflate(R.layout.rak_stats_item_tee_shot_4_5, parent, false);
    int id;
    // Each step writes id before its lookup and leaves the labelled block on null, so the code
    // after the block knows which id failed.
    missingId: {
      id = R.id.background;
      // Here the background must be an ImageView; another class throws ClassCastException, and an
      // absent one skips the whole block so the throw reports background.
      if ((ImageView) ViewBindings.findChildViewById(root, id) != null) {
        id = R.id.divider_view;
        View dividerView = ViewBindings.findChildViewById(root, id);
        if (dividerView == null) {
          break missingId;
        }

        id = R.id.fairwayKeepPercentageLabel;
        TextView fairwayKeepPercentageView = ViewBindings.findChildViewById(root, id);
        if (fairwayKeepPercentageView == null) {
          break missingId;
        }

        // Verified only; leftTitleLabel, par4And5TitleLabel, par4TitleLabel, par5TitleLabel,
        // rightTitleLabel and shortTitleLabel follow the same rule later.
        id = R.id.hitTitleLabel;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
          break missingId;
        }

        id = R.id.hitValueLabel;
        TextView hitValueView = ViewBindings.findChildViewById(root, id);
        if (hitValueView == null) {
          break missingId;
        }

        id = R.id.imageView15;
        ImageView fairwayIconView = ViewBindings.findChildViewById(root, id);
        if (fairwayIconView == null) {
          break missingId;
        }

        id = R.id.leftTitleLabel;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
          break missingId;
        }

        id = R.id.leftValueLabel;
        TextView leftValueView = ViewBindings.findChildViewById(root, id);
        if (leftValueView == null) {
          break missingId;
        }

        id = R.id.moreAndCloseTitleLabel;
        TextView moreAndCloseView = ViewBindings.findChildViewById(root, id);
        if (moreAndCloseView == null) {
          break missingId;
        }

        // The assignment casts to LinearLayout, so the layout must declare this id as that class
        // or a subclass.
        id = R.id.moreDetailsPar4Button;
        LinearLayout moreDetailsButton = ViewBindings.findChildViewById(root, id);
        if (moreDetailsButton == null) {
          break missingId;
        }

        id = R.id.obTitleLabel;
        TextView obTitleView = ViewBindings.findChildViewById(root, id);
        if (obTitleView == null) {
          break missingId;
        }

        id = R.id.obValueLabel;
        TextView obValueView = ViewBindings.findChildViewById(root, id);
        if (obValueView == null) {
          break missingId;
        }

        id = R.id.par4And5TitleLabel;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
          break missingId;
        }

        // Containers are verified for presence and type but not stored: both detail containers
        // here and the par-4 and par-5 containers further down.
        id = R.id.par4DetailContainer;
        if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) {
          break missingId;
        }

        id = R.id.par4DetailValueLabel;
        TextView par4DetailValueView = ViewBindings.findChildViewById(root, id);
        if (par4DetailValueView == null) {
          break missingId;
        }

        id = R.id.par4TitleLabel;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
          break missingId;
        }

        id = R.id.par5DetailContainer;
        if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) {
          break missingId;
        }

        id = R.id.par5DetailValueLabel;
        TextView par5DetailValueView = ViewBindings.findChildViewById(root, id);
        if (par5DetailValueView == null) {
          break missingId;
        }

        id = R.id.par5TitleLabel;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
          break missingId;
        }

        // The fairway keep rate lookups run as a block of five: layout, chevron, Group, text and
        // title, and all five are stored.
        id = R.id.rakutenFairwayKeepRate;
        LinearLayout fairwayKeepRateLayout = ViewBindings.findChildViewById(root, id);
        if (fairwayKeepRateLayout == null) {
          break missingId;
        }

        id = R.id.rakutenFairwayKeepRateChevron;
        ImageView fairwayKeepRateChevron = ViewBindings.findChildViewById(root, id);
        if (fairwayKeepRateChevron == null) {
          break missingId;
        }

        // A Group is a View, so the child lookup finds it like any widget.
        id = R.id.rakutenFairwayKeepRateContainer;
        Group fairwayKeepRateGroup = ViewBindings.findChildViewById(root, id);
        if (fairwayKeepRateGroup == null) {
          break missingId;
        }

        id = R.id.rakutenFairwayKeepRateText;
        TextView fairwayKeepRateTextView = ViewBindings.findChildViewById(root, id);
        if (fairwayKeepRateTextView == null) {
          break missingId;
        }

        id = R.id.rakutenFairwayKeepRateTitle;
        TextView fairwayKeepRateTitleView = ViewBindings.findChildViewById(root, id);
        if (fairwayKeepRateTitleView == null) {
          break missingId;
        }

        // Verified only, as is the par-5 container two steps on; the value labels next to them are
        // kept.
        id = R.id.rakutenPar4Container;
        if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) {
          break missingId;
        }

        id = R.id.rakutenPar4Value;
        TextView par4ValueView = ViewBindings.findChildViewById(root, id);
        if (par4ValueView == null) {
          break missingId;
        }

        id = R.id.rakutenPar5Container;
        if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) {
          break missingId;
        }

        id = R.id.rakutenPar5Value;
        TextView par5ValueView = ViewBindings.findChildViewById(root, id);
        if (par5ValueView == null) {
          break missingId;
        }

        id = R.id.rightTitleLabel;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
          break missingId;
        }

        id = R.id.rightValueLabel;
        TextView rightValueView = ViewBindings.findChildViewById(root, id);
        if (rightValueView == null) {
          break missingId;
        }

        id = R.id.shortTitleLabel;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
          break missingId;
        }

        id = R.id.shortValueLabel;
        TextView shortValueView = ViewBindings.findChildViewById(root, id);
        if (shortValueView == null) {
          break missingId;
        }

        // Last lookup; passing it means all 33 ids were found with the expected classes.
        id = R.id.teeShotDetailContainer;
        Group teeShotDetailGroup = ViewBindings.findChildViewById(root, id);
        if (teeShotDetailGroup == null) {
          break missingId;
        }

        // The root must be a ConstraintLayout; the remaining arguments follow the constructor's
        // order exactly.
        return new TeeShotPar45ItemBinding((ConstraintLayout) root, dividerView,
            fairwayKeepPercentageView, hitValueView, fairwayIconView, leftValueView,
            moreAndCloseView, moreDetailsButton, obTitleView, obValueView, par4DetailValueView,
            par5DetailValueView, fairwayKeepRateLayout, fairwayKeepRateChevron, fairwayKeepRateGroup,
            fairwayKeepRateTextView, fairwayKeepRateTitleView, par4ValueView, par5ValueView,
            rightValueView, shortValueView, teeShotDetailGroup);
      }
    }
    // Only a break or a missing background reaches here; if just teeShotDetailContainer were
    // absent, the 32 earlier checks pass, id holds that id, and the NullPointerException message
    // names it.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
