/*
 * Builds a RecoveryBinding by checking the view obtained for the rak_stats_item_recovery layout
 * for each required child. If any child is absent, construction fails with an exception that names
 * it. Only the sand-bogey info button and the sand-bogey and scrambling value labels are kept in
 * the binding.
 */
package app.stats.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RecoveryBinding;
import androidx.viewbinding.ViewBindings;

import jp.co.valvilio.golf.playersapp.R;

// region View holder class
public final class RecoveryViewHolder extends BindingViewHolder<RecoveryBinding> {

    public static final int VIEW_TYPE = 0;

    public RecoveryViewHolder(RecyclerView parent) {
        super(bind(parent));
    }

    private static RecoveryBinding bind(RecyclerView parent) {

        View v = androidx.activity.result.c_2.a(parent, R.layout.rak_stats_item_recovery, parent, false);
        // i is reassigned to each ID just before that ID is looked up, so when a check fails i
        // still holds the ID and the throw below can name it.
        int i = R.id.imageView20;
        // The image and the title labels are only tested for presence; their references are not
        // kept.
        if ((ImageView) ViewBindings.findChildViewById(v, i) != null) {
            i = R.id.recoveryTitleLabel;
            if ((TextView) ViewBindings.findChildViewById(v, i) != null) {
                i = R.id.sandBogeyInfoButton;
                TextView sandBogeyInfoButton = (TextView) ViewBindings.findChildViewById(v, i);
                if (sandBogeyInfoButton != null) {
                    i = R.id.sandBogeyTitleLabel;
                    if ((TextView) ViewBindings.findChildViewById(v, i) != null) {
                        i = R.id.sandBogeyValueLabel;
                        TextView sandBogeyValueLabel = (TextView) ViewBindings.findChildViewById(v, i);
                        if (sandBogeyValueLabel != null) {
                            i = R.id.scramblingTitleLabel;
                            if ((TextView) ViewBindings.findChildViewById(v, i) != null) {
                                i = R.id.scramblingValueLabel;
                                TextView scramblingValueLabel = (TextView) ViewBindings.findChildViewById(v, i);
                                if (scramblingValueLabel != null) {
                                    i = R.id.separator7;
                                    if (ViewBindings.findChildViewById(v, i) != null) {
                                        // The root is cast to ConstraintLayout, so a root of any
                                        // other type would throw ClassCastException here.
                                        return new RecoveryBinding((ConstraintLayout) v, sandBogeyInfoButton, sandBogeyValueLabel, scramblingValueLabel);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. For example, if scramblingValueLabel is absent,
        // i holds R.id.scramblingValueLabel and the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
    }
}
// endregion
