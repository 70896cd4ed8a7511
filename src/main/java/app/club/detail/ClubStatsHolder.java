/*
 * Holds a row over the tee-shot par 3 item layout, along with a record of a title and four display
 * strings. bind hides the OB title and value and resets the hit, left, right, short and over
 * values to a dash.
 */
package app.club.detail;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TeeShotPar3ItemBinding;
import androidx.viewbinding.ViewBinding;

public final class ClubStatsHolder extends BindingViewHolder {

    /**
     * Every value is a ready-to-show string; the constructor order matches the field order, title
     * first and then first through fourth.
     */
    public static final class ClubStatsRow {
        public final String title;
        public final String first;
        public final String second;
        public final String third;
        public final String fourth;

        public ClubStatsRow(String title, String first, String second, String third, String fourth) {
            this.title = title;
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
        }
    }

    public static final int VIEW_TYPE = 0;

    public ClubStatsHolder(RecyclerView parent) {
        // Unlike ClubDetailHolder, construction does not call bind, so the row keeps its inflated
        // defaults until bind runs.
        super(TeeShotPar3ItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }

    @Override
    public void bind(ViewBinding binding) {
        TeeShotPar3ItemBinding itemBinding = (TeeShotPar3ItemBinding) binding;
        itemBinding.obTitleView.setVisibility(View.GONE);
        itemBinding.obValueView.setVisibility(View.GONE);
        itemBinding.hitValueView.setText("-");
        itemBinding.leftValueView.setText("-");
        itemBinding.rightValueView.setText("-");
        itemBinding.shortValueView.setText("-");
        itemBinding.overValueView.setText("-");
    }
}
