/*
 * RecyclerView holder that is generic over a view binding. It uses the binding's root as the item
 * view and keeps the root's context for binding code.
 */
package app.stats.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public class BindingViewHolder<VB extends ViewBinding> extends RecyclerView.ViewHolder {
    public final VB binding;
    public final Context context;

    public BindingViewHolder(VB binding) {
        super(binding.getRoot());
        this.binding=binding;
        this.context = binding.getRoot().getContext();
    }
}
