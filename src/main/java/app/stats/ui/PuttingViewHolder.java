/*
 * Inflates the putting stats row for a RecyclerView and wraps it in a PuttsStatsBinding. It checks
 * the layout for every required view in a fixed order and stops at the first one missing, throwing
 * a NullPointerException with that view's resource name. The binding keeps the title and value
 * labels for the average, best and worst putts, the detail values, the chevron image, the
 * more-details button, the detail group and two separators. Its root must be a ConstraintLayout.
 */
package app.stats.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PuttsStatsBinding;

import jp.co.valvilio.golf.playersapp.R;

import androidx.viewbinding.ViewBindings;

public final class PuttingViewHolder extends BindingViewHolder<PuttsStatsBinding> {
    /**
     * The value 0 is the same as the viewType of ClubAnalysisHolder, SimpleFilterHolder and
     * YardageFilterHolder.
     */
    public static final int viewType = 0;

    public PuttingViewHolder(RecyclerView parent) {
        super(inflateBinding(parent));
    }

    private static PuttsStatsBinding inflateBinding(RecyclerView parent){
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rak_stats_item_putt, parent, false);
        // The variable id is reassigned before each lookup, so when the chain stops it holds the
        // id of the missing view.
        int id;
        final TextView avgPuttsDetailTitle;
        final TextView avgPuttsDetailValue;
        final TextView bestPuttsTitle;
        final TextView bestPuttsValue;
        final ImageView chevronPuttsDetailsImage;
        final TextView girDetailValue;
        final TextView moreAndClosePuttsTitle;
        final LinearLayout moreDetailsPuttsButton;
        final TextView nonGirDetailValue;
        final TextView onePuttDetailValue;
        final Group puttsDetailContainer;
        final View separator3;
        final View separator4;
        final TextView worstPuttsTitle;
        final TextView worstPuttsValue;
        // There are 24 checks, and 15 results are stored. The two gir containers and their titles,
        // imageView17, the one-putt container and title, puttsContainer and puttsTitleLabel only
        // need to exist.
        if((avgPuttsDetailTitle=ViewBindings.findChildViewById(itemView,(id=R.id.avgPuttsDetailTitleLabel)))!=null &&
                (avgPuttsDetailValue=ViewBindings.findChildViewById(itemView,(id=R.id.avgPuttsDetailValueLabel)))!=null &&
                (bestPuttsTitle=ViewBindings.findChildViewById(itemView,(id=R.id.bestPuttsTitleLabel)))!=null &&
                (bestPuttsValue=ViewBindings.findChildViewById(itemView,(id=R.id.bestPuttsValueLabel)))!=null &&
                (chevronPuttsDetailsImage=ViewBindings.findChildViewById(itemView,(id=R.id.chevronPuttsDetailsImage)))!=null &&
                (ViewBindings.findChildViewById(itemView,(id=R.id.girDetailContainer)))!=null &&
                (ViewBindings.findChildViewById(itemView,(id=R.id.girDetailTitleLabel)))!=null &&
                (girDetailValue=ViewBindings.findChildViewById(itemView,(id=R.id.girDetailValueLabel)))!=null &&
                (ViewBindings.findChildViewById(itemView,(id=R.id.imageView17)))!=null &&
                (moreAndClosePuttsTitle=ViewBindings.findChildViewById(itemView,(id=R.id.moreAndClosePuttsTitleLabel)))!=null &&
                (moreDetailsPuttsButton=ViewBindings.findChildViewById(itemView,(id=R.id.moreDetailsPuttsButton)))!=null &&
                (ViewBindings.findChildViewById(itemView,(id=R.id.nonGirDetailContainer)))!=null &&
                (ViewBindings.findChildViewById(itemView,(id=R.id.nonGirDetailTitleLabel)))!=null &&
                (nonGirDetailValue=ViewBindings.findChildViewById(itemView,(id=R.id.nonGirDetailValueLabel)))!=null &&
                (ViewBindings.findChildViewById(itemView,(id=R.id.onePuttDetailContainer)))!=null &&
                (ViewBindings.findChildViewById(itemView,(id=R.id.onePuttDetailTitleLabel)))!=null &&
                (onePuttDetailValue=ViewBindings.findChildViewById(itemView,(id=R.id.onePuttDetailValueLabel)))!=null &&
                (ViewBindings.findChildViewById(itemView,(id=R.id.puttsContainer)))!=null &&
                (puttsDetailContainer=ViewBindings.findChildViewById(itemView,(id=R.id.puttsDetailContainer)))!=null &&
                (ViewBindings.findChildViewById(itemView,(id=R.id.puttsTitleLabel)))!=null &&
                (separator3=ViewBindings.findChildViewById(itemView,(id=R.id.separator3)))!=null &&
                (separator4=ViewBindings.findChildViewById(itemView,(id=R.id.separator4)))!=null &&
                (worstPuttsTitle=ViewBindings.findChildViewById(itemView,(id=R.id.worstPuttsTitleLabel)))!=null &&
                (worstPuttsValue=ViewBindings.findChildViewById(itemView,(id=R.id.worstPuttsValueLabel)))!=null)
            return new PuttsStatsBinding((ConstraintLayout) itemView,avgPuttsDetailTitle,avgPuttsDetailValue,bestPuttsTitle,bestPuttsValue,chevronPuttsDetailsImage,girDetailValue,moreAndClosePuttsTitle,moreDetailsPuttsButton,nonGirDetailValue,onePuttDetailValue,puttsDetailContainer,separator3,separator4,worstPuttsTitle,worstPuttsValue);
        final String resourceName=itemView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
