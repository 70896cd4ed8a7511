/*
 * Gathers the heat map block's texts and its custom ClubHeatMapView so one object can fill them;
 * the constructor only stores them, and getRoot returns the LinearLayout around them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import jp.co.valvilio.golf.playersapp.utils.customViews.clubHeatMap.ClubHeatMapView;

/**
 * Binding for the heat map layout (club_heat_map_layout): the average, max and min texts and the
 * heat map view.
 */
public final class ClubHeatMapLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView averageText;

  /**
   * Typed as ClubHeatMapView, so its own methods are reachable without a cast.
   */
  @NonNull
  public final ClubHeatMapView clubHeatMapView;

  /**
   * Max and min each have two TextViews, maxValueText with maxValueBottomText and minValueText
   * with minValueBottomText, and a binder fills each one separately.
   */
  @NonNull
  public final TextView maxValueBottomText;

  @NonNull
  public final TextView maxValueText;

  @NonNull
  public final TextView minValueBottomText;

  @NonNull
  public final TextView minValueText;

  public ClubHeatMapLayoutBinding(@NonNull LinearLayout root, @NonNull TextView averageText,
      @NonNull ClubHeatMapView clubHeatMapView, @NonNull TextView maxValueBottomText,
      @NonNull TextView maxValueText, @NonNull TextView minValueBottomText,
      @NonNull TextView minValueText) {
    this.root = root;
    this.averageText = averageText;
    this.clubHeatMapView = clubHeatMapView;
    this.maxValueBottomText = maxValueBottomText;
    this.maxValueText = maxValueText;
    this.minValueBottomText = minValueBottomText;
    this.minValueText = minValueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
