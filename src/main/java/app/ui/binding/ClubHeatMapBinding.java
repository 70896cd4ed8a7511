/*
 * Keeps a LinearLayout root and the ClubHeatMapLayout placed under it; the constructor stores both
 * as passed, with no lookup or check, and getRoot returns the root to ViewBinding callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import jp.co.valvilio.golf.playersapp.utils.customViews.clubHeatMap.ClubHeatMapLayout;

public final class ClubHeatMapBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ClubHeatMapLayout heatMapLayout;

  public ClubHeatMapBinding(@NonNull LinearLayout root,
      @NonNull ClubHeatMapLayout heatMapLayout) {
    this.root = root;
    this.heatMapLayout = heatMapLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
