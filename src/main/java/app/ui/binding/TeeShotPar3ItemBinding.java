/*
 * Binds one par-3 tee-shot row of a list. inflate inflates the row against an optional
 * RecyclerView parent, then walks fourteen ids in a fixed order, stopping at the first absent one
 * and throwing with its resource name. The background and six title labels are only verified. The
 * binding keeps the six value labels and obPar3TitleLabel, so a successful walk ends in the
 * constructor and every other path ends in the throw.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import jp.co.valvilio.golf.playersapp.R;
import androidx.viewbinding.ViewBindings;

public final class TeeShotPar3ItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView hitValueView;

  @NonNull
  public final TextView leftValueView;

  /**
   * The only title label kept as a field; the other title labels are checked by inflate and then
   * dropped.
   */
  @NonNull
  public final TextView obTitleView;

  @NonNull
  public final TextView obValueView;

  @NonNull
  public final TextView overValueView;

  @NonNull
  public final TextView rightValueView;

  @NonNull
  public final TextView shortValueView;

  /**
   * All seven views are TextViews stored as given, so the argument order in inflate must match
   * this list, or values land in the wrong fields.
   */
  public TeeShotPar3ItemBinding(@NonNull ConstraintLayout root, @NonNull TextView hitValueView,
      @NonNull TextView leftValueView, @NonNull TextView obTitleView,
      @NonNull TextView obValueView, @NonNull TextView overValueView,
      @NonNull TextView rightValueView, @NonNull TextView shortValueView) {
    this.root = root;
    this.hitValueView = hitValueView;
    this.leftValueView = leftValueView;
    this.obTitleView = obTitleView;
    this.obValueView = obValueView;
    this.overValueView = overValueView;
    this.rightValueView = rightValueView;
    this.shortValueView = shortValueView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static TeeShotPar3ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable RecyclerView parent) {
    View root = inflater.inflate(R.layout.rak_stats_item_tee_shot_3, parent, false);
    int id;
    // Every step writes its id before looking it up and breaks out of this block when the view is
    // null, leaving the failing id for the throw.
    missingId: {
      id = R.id.background;
      // The FrameLayout cast makes this check type-strict: a background of another class throws
      // ClassCastException here, not the missing-view error.
      if ((FrameLayout) ViewBindings.findChildViewById(root, id) != null) {
        // Checked for presence only, like every title label except obPar3TitleLabel; the layout
        // must contain them although no field refers to them.
        id = R.id.hitPar3TitleLabel;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
          break missingId;
        }

        id = R.id.hitPar3ValueLabel;
        TextView hitValueView = ViewBindings.findChildViewById(root, id);
        if (hitValueView == null) {
          break missingId;
        }

        id = R.id.leftPar3TitleLabel;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
          break missingId;
        }

        id = R.id.leftPar3ValueLabel;
        TextView leftValueView = ViewBindings.findChildViewById(root, id);
        if (leftValueView == null) {
          break missingId;
        }

        id = R.id.obPar3TitleLabel;
        TextView obTitleView = ViewBindings.findChildViewById(root, id);
        if (obTitleView == null) {
          break missingId;
        }

        id = R.id.obPar3ValueLabel;
        TextView obValueView = ViewBindings.findChildViewById(root, id);
        if (obValueView == null) {
          break missingId;
        }

        id = R.id.overPar3TitleLabel;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
          break missingId;
        }

        id = R.id.overPar3ValueLabel;
        TextView overValueView = ViewBindings.findChildViewById(root, id);
        if (overValueView == null) {
          break missingId;
        }

        // par3TitleLabel2 is required the same way even though nothing reads it.
        id = R.id.par3TitleLabel2;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
          break missingId;
        }

        id = R.id.rightPar3TitleLabel;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
          break missingId;
        }

        id = R.id.rightPar3ValueLabel;
        TextView rightValueView = ViewBindings.findChildViewById(root, id);
        if (rightValueView == null) {
          break missingId;
        }

        id = R.id.shortPar3TitleLabel;
        if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
          break missingId;
        }

        id = R.id.shortPar3ValueLabel;
        TextView shortValueView = ViewBindings.findChildViewById(root, id);
        if (shortValueView == null) {
          break missingId;
        }

        return new TeeShotPar3ItemBinding((ConstraintLayout) root, hitValueView, leftValueView,
            obTitleView, obValueView, overValueView, rightValueView, shortValueView);
      }
    }
    // Reached only through a break or a missing background; if shortPar3ValueLabel alone were
    // absent, all thirteen earlier checks pass, id ends as that id, and the message names it.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
