/*
 * Base RecyclerView holder that keeps a view binding and the context of its root view, with bind()
 * as the subclass hook that resets or fills the views. runWithBinding applies a task to the
 * binding and falls back to bind() when the task fails.
 */
package app.club.detail;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import functions.ResultConsumer;

import androidx.viewbinding.ViewBinding;

public abstract class BindingViewHolder<Bind extends ViewBinding> extends RecyclerView.ViewHolder {

    public final Bind binding;
    public final Context context;

    public BindingViewHolder(Bind binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = binding.getRoot().getContext();
    }

    public abstract void bind(Bind binding);

    // Runs the task on the binding; if it fails, the views are reset through bind().
    public final void runWithBinding(ResultConsumer<Bind> task) {
        try {
            task.accept(binding);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Exceptions from the task and from this fallback are only printed, never
                // rethrown, so runWithBinding does not throw an Exception from either step.
                bind(binding);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
