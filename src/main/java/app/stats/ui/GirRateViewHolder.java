/*
 * Inflates the GIR rate row for a RecyclerView and wraps it in a GirRateBinding holding the par 3,
 * 4 and 5 value labels. A layout missing any required view fails with a NullPointerException that
 * names it.
 */
package app.stats.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.GirRateBinding;

import jp.co.valvilio.golf.playersapp.R;

import androidx.viewbinding.ViewBindings;

public final class GirRateViewHolder extends BindingViewHolder<GirRateBinding> {
    public GirRateViewHolder(RecyclerView parent) {
        super(inflateBinding(parent));
    }

    private static GirRateBinding inflateBinding(RecyclerView parent){
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rak_stats_item_gir_rate, parent, false);
        // The variable id tracks the last id looked up, so the error message names exactly the
        // view that was missing.
        int id;

        final TextView girPar3Value;
        final TextView girPar4Value;
        final TextView girPar5Value;
        // Ten views are required, but only the three value labels are kept. The titles,
        // imageView19 and the two separators are checked for existence only.
        if((ViewBindings.findChildViewById(itemView,(id=R.id.girPar3TitleLabel)))!=null &&
                (girPar3Value=ViewBindings.findChildViewById(itemView,(id=R.id.girPar3ValueLabel)))!=null &&
                (ViewBindings.findChildViewById(itemView,(id=R.id.girPar4TitleLabel)))!=null &&
                (girPar4Value=ViewBindings.findChildViewById(itemView,(id=R.id.girPar4ValueLabel)))!=null &&
                (ViewBindings.findChildViewById(itemView,(id=R.id.girPar5TitleLabel)))!=null &&
                (girPar5Value=ViewBindings.findChildViewById(itemView,(id=R.id.girPar5ValueLabel)))!=null &&
                (ViewBindings.findChildViewById(itemView,(id=R.id.girRateTitleLabel)))!=null &&
                (ViewBindings.findChildViewById(itemView,(id=R.id.imageView19)))!=null &&
                (ViewBindings.findChildViewById(itemView,(id=R.id.separator5)))!=null &&
                (ViewBindings.findChildViewById(itemView,(id=R.id.separator6)))!=null)
            return new GirRateBinding((ConstraintLayout)itemView,



                    girPar3Value, girPar4Value, girPar5Value);
        final String resourceName=itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
