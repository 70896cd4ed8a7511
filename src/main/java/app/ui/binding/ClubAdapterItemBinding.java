/*
 * Holds the views of one club card, already found, so a binder can fill them without lookups;
 * getRoot returns the CardView that contains them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import jp.co.valvilio.golf.playersapp.utils.customViews.ClubDistanceView;

/**
 * Binding for one club of the club analysis list (rak_stats_item_club_analysis_item).
 */
public final class ClubAdapterItemBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  /**
   * Typed as ClubDistanceView, so that class's own methods can be called without a cast.
   */
  @NonNull
  public final ClubDistanceView background;

  @NonNull
  public final TextView clubName;

  @NonNull
  public final TextView longestYard;

  @NonNull
  public final TextView shortestYard;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so the
   * yard views can be shown or hidden together.
   */
  @NonNull
  public final Group yardGroup;

  @NonNull
  public final TextView yardage;

  public ClubAdapterItemBinding(@NonNull CardView root, @NonNull ClubDistanceView background,
      @NonNull TextView clubName, @NonNull TextView longestYard, @NonNull TextView shortestYard,
      @NonNull Group yardGroup, @NonNull TextView yardage) {
    this.root = root;
    this.background = background;
    this.clubName = clubName;
    this.longestYard = longestYard;
    this.shortestYard = shortestYard;
    this.yardGroup = yardGroup;
    this.yardage = yardage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
