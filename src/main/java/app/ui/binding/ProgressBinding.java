/*
 * Pairs a LinearLayout root with its ProgressBar; the constructor only stores the two references,
 * and getRoot returns the root so the pair can be added to a parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ProgressBar progressBar;

  public ProgressBinding(@NonNull LinearLayout root, @NonNull ProgressBar progressBar) {
    this.root = root;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
