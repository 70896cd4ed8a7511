/*
 * Binds one selection row of a list: inflate inflates the row, checks four ids in turn, and
 * returns a binding holding the select, selected and title TextViews, or throws naming the first
 * id that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import jp.co.valvilio.golf.playersapp.R;
import androidx.viewbinding.ViewBindings;

public final class SelectionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView selectView;

  @NonNull
  public final TextView selectedView;

  @NonNull
  public final TextView titleView;

  public SelectionItemBinding(@NonNull ConstraintLayout root, @NonNull TextView selectView,
      @NonNull TextView selectedView, @NonNull TextView titleView) {
    this.root = root;
    this.selectView = selectView;
    this.selectedView = selectedView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable RecyclerView parent) {
    // Passing the RecyclerView as parent lets it supply layout params, while attachToRoot false
    // leaves adding the row to the list.
    View root = inflater.inflate(R.layout.rak_stats_item_selection, parent, false);
    int id;
    // Each step stores its id before the lookup and breaks out of this labelled block when the
    // view is null, so the throw below names the id that failed.
    missingId: {
      // Checked for presence only and kept by no field; if it is missing, control skips the block
      // with id still holding background.
      id = R.id.background;
      if (ViewBindings.findChildViewById(root, id) != null) {
        id = R.id.select;
        TextView selectView = ViewBindings.findChildViewById(root, id);
        if (selectView == null) {
          break missingId;
        }

        id = R.id.selected;
        TextView selectedView = ViewBindings.findChildViewById(root, id);
        if (selectedView == null) {
          break missingId;
        }

        id = R.id.title;
        TextView titleView = ViewBindings.findChildViewById(root, id);
        if (titleView == null) {
          break missingId;
        }

        // Reached only when all four lookups succeed; the root must be a ConstraintLayout or the
        // cast throws.
        return new SelectionItemBinding((ConstraintLayout) root, selectView, selectedView,
            titleView);
      }
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
