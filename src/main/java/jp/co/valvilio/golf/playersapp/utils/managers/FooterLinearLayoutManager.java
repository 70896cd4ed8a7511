/*
 * Lays out a vertical list and, when the rows end above the bottom padding, moves the row at the
 * last adapter position down so that its bottom sits on that padding line. Every earlier row stays
 * where the base layout put it.
 */
package jp.co.valvilio.golf.playersapp.utils.managers;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FooterLinearLayoutManager extends LinearLayoutManager {

    public FooterLinearLayoutManager() {
        super(null, RecyclerView.VERTICAL, false);
    }

    // Pushes the last item down to the bottom edge when the content is shorter than the view
    @Override
    public final void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
        super.layoutDecoratedWithMargins(child, left, top, right, bottom);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        int lastChild = getItemCount() - 1;
        if (lp.getBindingAdapterPosition() < lastChild) {
            super.layoutDecoratedWithMargins(child, left, top, right, bottom);
        } else {
            // This is the lowest y the last row may reach. For example, a height of 1000 and a
            // bottom padding of 20 give 980, so a row ending at 700 moves down by 280 and ends at
            // 980.
            int freeSpace = getHeight() - getPaddingBottom();
            if (bottom < freeSpace) {
                int offset = freeSpace - bottom;
                super.layoutDecoratedWithMargins(child, left, top + offset, right, bottom + offset);
            } else {
                super.layoutDecoratedWithMargins(child, left, top, right, bottom);
            }
        }
    }
}
