/*
 * Fills a bound row with data, using one class for two row types. The constructor picks kind 0 for
 * a club-history row or kind 1 for the period selector, and accept casts the owner, the data and
 * the passed binding to match. flag means something different for each kind: a grey background for
 * history rows, and whether the selector row is shown at all.
 */
package app.club.detail;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.club.detail.PeriodFilterHolder.PeriodFilter;
import app.ui.binding.ClubHistoryItemBinding;
import app.ui.binding.SelectionItemBinding;
import functions.ResultConsumer;
import jp.co.valvilio.golf.playersapp.R;

import java.util.Calendar;
import java.util.Locale;

public final class ItemBinder implements ResultConsumer {
    public final BindingViewHolder owner;
    public final Object data;
    public final boolean flag;
    public final int kind;

    public ItemBinder(ClubHistoryItemHolder owner, ClubHistoryItemHolder.ClubHistoryItem data, boolean flag) {
        kind = 0;
        this.owner = owner;
        this.data = data;
        this.flag = flag;
    }

    public ItemBinder(PeriodFilterHolder owner, boolean flag, PeriodFilterHolder.PeriodFilter data) {
        kind = 1;
        this.owner = owner;
        this.flag = flag;
        this.data = data;
    }

    @Override
    public void accept(Object binding) {
        // kind 0 binds a history row, any other kind the period selector
        switch (kind) {
            case 0: {
                ClubHistoryItemHolder holder = (ClubHistoryItemHolder) owner;
                ClubHistoryItemHolder.ClubHistoryItem item = (ClubHistoryItemHolder.ClubHistoryItem) data;
                ClubHistoryItemBinding itemBinding = (ClubHistoryItemBinding) binding;
                Calendar date = item.date;
                // Calendar months count from zero, hence the plus one. The English locale keeps
                // plain ASCII digits, and nothing is zero-padded, so the third month prints as 3,
                // not 03.
                String dateText = String.format(Locale.ENGLISH, "%d/%d/%d",
                        date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
                itemBinding.dateView.setText(dateText);
                itemBinding.facilityNameView.setText(item.facilityName);
                itemBinding.courseNameView.setText(item.courseName);
                // String.valueOf on a boxed Long yields the text null when the value is null.
                itemBinding.holeView.setText(String.valueOf(item.holeNumber));
                itemBinding.distanceView.setText(String.valueOf(item.distance));
                Context context = holder.context;
                int color = flag ? context.getColor(R.color.rak_item_grey) : context.getColor(R.color.ns_white);
                itemBinding.root.setBackgroundColor(color);
                // Any exception from onRemove is printed and swallowed, so the click handler
                // itself never throws.
                itemBinding.removeView.setOnClickListener(view -> {
                    try {
                        item.onRemove.accept(item.id);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            break;

            default: {
                PeriodFilterHolder holder = (PeriodFilterHolder) owner;
                PeriodFilter filter = (PeriodFilter) data;
                SelectionItemBinding itemBinding = (SelectionItemBinding) binding;
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. A false flag gives a zero-by-zero
                // size, collapsing the row while it stays in the list.
                if (flag) {
                    itemBinding.root.setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));
                } else {
                    itemBinding.root.setLayoutParams(new ConstraintLayout.LayoutParams(0, 0));
                }
                itemBinding.titleView.setText(R.string.period);
                itemBinding.selectedView.setText(filter.selected.label(holder.context));
                // The listener gets this holder and filter, so the chooser it opens starts from
                // the filter's current selection.
                itemBinding.selectView.setOnClickListener(new ActionClickListener(0, holder, filter));
            }
            break;
        }
    }
}
