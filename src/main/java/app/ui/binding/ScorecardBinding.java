/*
 * Binds a setup screen of select buttons, selected labels, switches and option images under a
 * CoordinatorLayout root. inflate builds the view tree with no parent and hands it to bind. bind
 * looks up 33 ids one by one, throws at the first one that is missing, and casts each found view
 * into its constructor slot. The ids array, the views array and the constructor's argument list
 * run in parallel, so an id that is added, removed or moved must change at the same index in all
 * three.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import jp.co.valvilio.golf.playersapp.R;

public final class ScorecardBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Taken from back9SelectButton; subtitleView and valueView take back9SelectedLabel and
   * back9TitleLabel, so the field names do not mirror the ids.
   */
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView valueView;

  /**
   * Holds cloudedOptionImage; the rain, snow and sunny option images go to firstIconView,
   * secondIconView and thirdIconView in that order.
   */
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView detailView;

  /**
   * Filled from displayOptionContainer, the only LinearLayout among the 33 views.
   */
  @NonNull
  public final LinearLayout detailRow;

  /**
   * Holds elevationSwitch; the other switches are honorSwitch in leftToggle, puttsSwitch in
   * rightToggle and teeShotClubSwitch in thirdToggle.
   */
  @NonNull
  public final SwitchMaterial toggleSwitch;

  /**
   * Holds front9Container; sectionTitleView and sectionValueView carry its select button and
   * selected label.
   */
  @NonNull
  public final ConstraintLayout sectionLayout;

  @NonNull
  public final TextView sectionTitleView;

  @NonNull
  public final TextView sectionValueView;

  /**
   * Holds golfCourseContainer, while rightLayout holds greenContainer, and the left title and
   * value views come from the green select button and selected label.
   */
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

  /**
   * Filled from memberSettingButton, cast as a TextView.
   */
  @NonNull
  public final TextView centerView;

  /**
   * Holds periodContainer, and centerTitleView holds periodSelectButton.
   */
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

  /**
   * Holds teeboxContainer, with the teebox select button and selected label in fourthTitleView and
   * fourthValueView.
   */
  @NonNull
  public final ConstraintLayout fourthLayout;

  @NonNull
  public final TextView fourthTitleView;

  @NonNull
  public final TextView fourthValueView;

  @NonNull
  public final ConstraintLayout footerLayout;

  /**
   * Stores the 34 views without checking them; bind is the path that ensures each one exists and
   * has the declared type.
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
   * Inflates the round setup layout (R.layout.activity_rak_zenra_via) and binds its views; the
   * fields follow the layout's view ids in alphabetical order (containerLayout is back9Container,
   * footerLayout is useClubContainer), except that the two selected labels swap places: detailView
   * shows the round date (periodSelectedLabel) and centerValueView the golf course
   * (courseSelectedLabel).
   */
  @NonNull
  public static ScorecardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns the new root unattached, and the
    // root's layout_ attributes are not applied until a caller adds it to a container.
    return bind(inflater.inflate(R.layout.activity_rak_zenra_via, null, false));
  }

  @NonNull
  public static ScorecardBinding bind(@NonNull View rootView) {
    // Index i here becomes views[i] and then constructor argument i+2, after rootView; for example
    // ids[22], progressBar, becomes views[22] and the 24th argument, the progressBar field.
    int[] ids = {R.id.back9Container, R.id.back9SelectButton, R.id.back9SelectedLabel, R.id.back9TitleLabel,
        R.id.cloudedOptionImage, R.id.clubChoiceContainer, R.id.courseSelectButton, R.id.periodSelectedLabel,
        R.id.displayOptionContainer, R.id.elevationSwitch, R.id.front9Container, R.id.front9SelectButton,
        R.id.front9SelectedLabel, R.id.golfCourseContainer, R.id.greenContainer, R.id.greenSelectButton,
        R.id.greenSelectedLabel, R.id.honorSwitch, R.id.memberSettingButton, R.id.periodContainer,
        R.id.periodSelectButton, R.id.courseSelectedLabel, R.id.progressBar, R.id.puttsSwitch,
        R.id.rainOptionImage, R.id.snowOptionImage, R.id.sunnyOptionImage, R.id.teeShotClubContainer,
        R.id.teeShotClubSwitch, R.id.teeboxContainer, R.id.teeboxSelectButton, R.id.teeboxSelectedLabel,
        R.id.useClubContainer};
    // Sized from ids, so an added id grows this array, but the constructor call still needs its
    // own new cast and argument.
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      // Stops at the first absent view; getResourceName turns the int into its package:type/name
      // form, so a missing puttsSwitch is reported by that id even though its field is
      // rightToggle.
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // The root must be a CoordinatorLayout and each view must be the cast class or a subclass;
    // otherwise this throws ClassCastException instead of the missing-view exception.
    return new ScorecardBinding((CoordinatorLayout) rootView, (ConstraintLayout) views[0],
        (TextView) views[1], (TextView) views[2], (TextView) views[3], (ImageView) views[4],
        (ConstraintLayout) views[5], (TextView) views[6], (TextView) views[7], (LinearLayout) views[8],
        (SwitchMaterial) views[9], (ConstraintLayout) views[10], (TextView) views[11],
        (TextView) views[12], (ConstraintLayout) views[13], (ConstraintLayout) views[14],
        (TextView) views[15], (TextView) views[16], (SwitchMaterial) views[17], (TextView) views[18],
        (ConstraintLayout) views[19], (TextView) views[20], (TextView) views[21],
        (ProgressBar) views[22], (SwitchMaterial) views[23], (ImageView) views[24],
        (ImageView) views[25], (ImageView) views[26], (ConstraintLayout) views[27],
        (SwitchMaterial) views[28], (ConstraintLayout) views[29], (TextView) views[30],
        (TextView) views[31], (ConstraintLayout) views[32]);
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
