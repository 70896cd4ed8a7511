/*
 * Inflates the handicap row for a RecyclerView and wraps it in a ValueRowBinding holding the
 * handicap value label and the handicap type label.
 */
package app.stats.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ValueRowBinding;

import jp.co.valvilio.golf.playersapp.R;

import androidx.viewbinding.ViewBindings;

public final class HandicapViewHolder extends BindingViewHolder<ValueRowBinding> {
    public HandicapViewHolder( RecyclerView parent) {
        super(inflateBinding(parent));
    }

    private static ValueRowBinding inflateBinding(RecyclerView parent){
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rak_stats_item_hdcp, parent, false);
        // Each lookup assigns id first, so after the first failed lookup id names the missing view
        // in the thrown message.
        int id;
        final TextView handicapValue;
        final TextView typeHandicap;
        // Five views must exist, but only handicapValueLabel and typeHandicapLabel are kept. A
        // ConstraintLayout root is also required for the cast below.
        if(ViewBindings.findChildViewById(itemView,(id=R.id.handicapContainer))!=null &&
                (ViewBindings.findChildViewById(itemView,(id=R.id.handicapTitleLabel)))!=null &&
                (handicapValue=ViewBindings.findChildViewById(itemView,(id=R.id.handicapValueLabel)))!=null &&
                (ViewBindings.findChildViewById(itemView,(id=R.id.hdcpTitleLabel)))!=null &&
                (typeHandicap=ViewBindings.findChildViewById(itemView,(id=R.id.typeHandicapLabel)))!=null)
            return new ValueRowBinding((ConstraintLayout) itemView,




                    handicapValue,typeHandicap);
        final String resourceName=itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
