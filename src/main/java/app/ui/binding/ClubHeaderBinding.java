/*
 * Holds the header's image and two texts for the club detail list; getRoot returns the
 * LinearLayout that contains them, and nothing is looked up or set here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the club detail header (club_detail_header): the club image, model and name.
 */
public final class ClubHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * An ImageView, so a club picture can be set as a bitmap, a drawable or a resource.
   */
  @NonNull
  public final ImageView clubImageView;

  @NonNull
  public final TextView modelTextView;

  @NonNull
  public final TextView nameTextView;

  public ClubHeaderBinding(@NonNull LinearLayout root, @NonNull ImageView clubImageView,
      @NonNull TextView modelTextView, @NonNull TextView nameTextView) {
    this.root = root;
    this.clubImageView = clubImageView;
    this.modelTextView = modelTextView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
