/*
 * Turns one click listener class into several behaviours chosen by kind, casting target and
 * argument to whatever that kind needs. The period-chooser path builds the option list, its labels
 * and the current index, then opens a single-choice dialog. The row path flips a detail view and
 * its expand icon and reports the change. If a kind is paired with the wrong object types, the
 * ClassCastException appears only when the view is clicked.
 */
package app.club.detail;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.club.detail.PeriodFilterHolder.PeriodFilter;
import app.dialogs.DialogUtils;
import app.golf.scorecard.PlayerRowAdapter;
import jp.co.valvilio.golf.playersapp.R;
import jp.co.valvilio.golf.playersapp.core.secondActivities.clubDetail.ClubDetailDialogClickListener;
import jp.co.valvilio.golf.playersapp.core.secondActivities.zenraViaProcess.RakZenraViaActivity;
import jp.co.valvilio.golf.playersapp.objects.photoscore.PhotoScore;
import app.ui.adapter.ScorePresenter;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * These fields carry no types of their own; onClick casts them according to kind, so whoever
     * creates the listener must pass objects that match the kind.
     */
    public final Object argument;
    public final Object target;
    public final int kind;

    public ActionClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(View v) {
        // kind 0 opens the period chooser, 1 forwards a photo score, 2 starts an activity, others toggle a row
        switch (kind) {
            case 0: {
                PeriodFilterHolder holder = (PeriodFilterHolder) target;
                PeriodFilter period = (PeriodFilter) argument;
                PeriodOptionList options = new PeriodOptionList(period);
                // indexOf compares with equals, so a freshly built option matches the stored
                // selection by value; when nothing matches, the index is -1.
                int selectedIndex = options.indexOf(period.selected);
                // Labels are built from the same options list in the same order, so each name's
                // dialog position equals its option's index in options, which the dialog listener
                // also receives.
                String[] names = DialogUtils.extractNames(new PeriodLabelList(holder, options));
                ClubDetailDialogClickListener listener = new ClubDetailDialogClickListener(2, period, options);
                DialogUtils.showSingleChoiceDialog(
                        holder.context,
                        names,
                        selectedIndex,
                        listener);
            }
            break;

            case 1: {
                ((ScorePresenter) target).listener.onPhotoScoreClick(
                        (PhotoScore) argument);
            }
            break;

            case 2: {
                ((RakZenraViaActivity) target).startActivity(
                        (Intent) argument);
            }
            break;

            default: {
                PlayerRowAdapter adapter = (PlayerRowAdapter) target;
                PlayerRowAdapter.PlayerViewHolder holder = (PlayerRowAdapter.PlayerViewHolder) argument;
                int visibility = holder.moreDetails.getVisibility();
                PlayerRowAdapter.ExpandListener listener = adapter.listener;
                View detailView = holder.moreDetails;
                // Only GONE counts as collapsed, so VISIBLE or INVISIBLE details get hidden. The
                // icon is looked up inside the clicked view, so that view must contain
                // icon_expand_btn.
                if (visibility == View.GONE) {
                    ((AppCompatImageView) v.findViewById(R.id.icon_expand_btn))
                            .setImageResource(R.drawable.btn_minus_icon);
                    detailView.setVisibility(View.VISIBLE);
                    // The expand listener is optional; when set, it is told the new expanded state
                    // after the visibility has changed.
                    if (listener != null) {
                        listener.onExpandChanged(true);
                    }
                } else {
                    ((AppCompatImageView) v.findViewById(R.id.icon_expand_btn))
                            .setImageResource(R.drawable.icon_add_btn);
                    detailView.setVisibility(View.GONE);
                    if (listener != null) {
                        listener.onExpandChanged(false);
                    }
                }
            }
            break;
        }
    }
}
