/*
 * Supplies the loading-indicator row: it inflates the indicator layout, requires its progress bar
 * child, and shows the bar whenever bound. VisibilityConsumer with a non-zero kind can then show
 * or hide it.
 */
package app.club.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ProgressBinding;
import androidx.viewbinding.ViewBinding;
import jp.co.valvilio.golf.playersapp.R;
import androidx.viewbinding.ViewBindings;

public final class LoadingHolder extends BindingViewHolder {
    public static final int VIEW_TYPE = 0;

    public LoadingHolder(RecyclerView parent) {
        super(createBinding(parent));
    }

    private static ProgressBinding createBinding(RecyclerView parent) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.club_detail_loading_indicator, parent, false);
        int id = R.id.progress_bar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
        if (progressBar != null) {
            // The layout root must be a LinearLayout for this cast to succeed.
            return new ProgressBinding((LinearLayout) view, progressBar);
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
    }

    @Override
    public void bind(ViewBinding binding) {
        ProgressBinding loadingBinding = (ProgressBinding) binding;
        // Forcing the bar visible means a recycled row that was hidden earlier shows the bar
        // again.
        loadingBinding.progressBar.setVisibility(View.VISIBLE);
    }
}
