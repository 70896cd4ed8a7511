/*
 * Supplies a recycler row holder over the tee-shot par 4/5 item layout, plus a value class for one
 * club's specifications and a callback. The holder puts its row into a blank, collapsed state both
 * when it is constructed and whenever bind is called.
 */
package app.club.detail;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TeeShotPar45ItemBinding;
import androidx.viewbinding.ViewBinding;
import functions.ResultConsumer;
import jp.co.valvilio.golf.playersapp.R;

public final class ClubDetailHolder extends BindingViewHolder {

    /**
     * The constructor takes enabled, name, model, shaft, flex, lie, grip and then onMore, which
     * differs from the field declaration order, so callers must follow the parameter list.
     */
    public static final class ClubDetailData {
        public final boolean enabled;
        public final ResultConsumer<ClubDetailData> onMore;
        public final String grip;
        public final String flex;
        public final String lie;
        public final String model;
        public final String name;
        public final String shaft;

        public ClubDetailData(boolean enabled, String name, String model, String shaft, String flex, String lie, String grip, ResultConsumer<ClubDetailData> onMore) {
            this.enabled = enabled;
            this.name = name;
            this.model = model;
            this.shaft = shaft;
            this.flex = flex;
            this.lie = lie;
            this.grip = grip;
            this.onMore = onMore;
        }
    }

    public static final int VIEW_TYPE = 0;

    public ClubDetailHolder(RecyclerView parent) {
        super(TeeShotPar45ItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
        // Binding right after construction gives a freshly inflated row the same placeholder state
        // that a recycled one gets.
        bind(binding);
    }

    @Override
    public void bind(ViewBinding binding) {
        TeeShotPar45ItemBinding itemBinding = (TeeShotPar45ItemBinding) binding;
        // Every statistic shows a dash and the OB row and detail groups are hidden, so no value
        // from an earlier use of the view stays visible.
        itemBinding.obTitleView.setVisibility(View.GONE);
        itemBinding.obValueView.setVisibility(View.GONE);
        itemBinding.hitValueView.setText("-");
        itemBinding.leftValueView.setText("-");
        itemBinding.rightValueView.setText("-");
        itemBinding.shortValueView.setText("-");
        itemBinding.par4DetailValueView.setText("-");
        itemBinding.par5DetailValueView.setText("-");
        itemBinding.teeShotDetailGroup.setVisibility(View.GONE);
        itemBinding.fairwayKeepRateGroup.setVisibility(View.GONE);
        // The expander returns to its collapsed look, with the more label and a downward chevron.
        // Its click handler is removed until a caller sets a new one.
        itemBinding.moreAndCloseView.setText(R.string.more);
        itemBinding.fairwayIconView.setImageResource(R.drawable.rak_chevron_down_gray);
        itemBinding.moreDetailsButton.setOnClickListener(null);
        itemBinding.dividerView.setVisibility(View.VISIBLE);
    }
}
