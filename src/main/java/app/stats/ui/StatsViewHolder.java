/*
 * Wraps a TeeShotPar45ItemBinding, created with a LayoutInflater from the parent RecyclerView's
 * context, in a BindingViewHolder, and exposes a VIEW_TYPE constant of 0.
 */
package app.stats.ui;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TeeShotPar45ItemBinding;

// region View holder class
public final class StatsViewHolder extends BindingViewHolder<TeeShotPar45ItemBinding> {

    public static final int VIEW_TYPE = 0;

    public StatsViewHolder(RecyclerView parent) {
        super(TeeShotPar45ItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }
}
// endregion
