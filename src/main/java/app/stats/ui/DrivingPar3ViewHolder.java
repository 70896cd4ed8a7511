/*
 * Wraps a TeeShotPar3ItemBinding, created with a LayoutInflater from the parent RecyclerView's
 * context, in a BindingViewHolder.
 */
package app.stats.ui;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TeeShotPar3ItemBinding;

// region View holder class
public final class DrivingPar3ViewHolder extends BindingViewHolder<TeeShotPar3ItemBinding> {

    public DrivingPar3ViewHolder(RecyclerView parent) {
        super(TeeShotPar3ItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }
}
// endregion
