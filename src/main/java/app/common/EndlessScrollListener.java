/*
 * Starts subclass loads from onScrolled by comparing the last visible row with the layout
 * manager's row count. Page mode raises a loading flag when it asks and drops it once the count
 * grows, so at most one page request is open at a time. Row mode relies on the offset alone. The
 * subclass must append the loaded rows to the adapter, or neither mode ever asks again.
 */
package app.common;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for more rows when the list is scrolled near its end. Built with only a layout manager it
 * counts pages (mode 1: onLoadMore gets 1, 2, ...); built with a start offset it counts rows
 * (mode 0: onLoadMore gets the number of rows already shown, the offset of the next load).
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Rows left below the last visible one when the next load starts.
     */
    public static final int VISIBLE_THRESHOLD = 5;

    public final LinearLayoutManager layoutManager;
    public final int mode;
    /**
     * The last page passed to onLoadMore; it goes back to 0 when the list shrinks.
     */
    public int currentPage = 0;
    /**
     * The row count at which the last page load was seen to finish.
     */
    public int previousTotalItemCount = 0;
    /**
     * Starts as true, so the first scroll over the initial rows only records their count and
     * requests nothing.
     */
    public boolean loading = true;
    /**
     * In row mode, the row count at the last request; a new request needs the list to grow past
     * it.
     */
    public int offset;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        this.mode = 1;
    }

    public EndlessScrollListener(LinearLayoutManager layoutManager, int offset) {
        this.layoutManager = layoutManager;
        this.mode = 0;
        this.offset = offset;
    }

    public abstract void onLoadMore(int page);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (mode == 1) {
            // A shrunken list (a reload) starts the page count again.
            if (totalItemCount < previousTotalItemCount) {
                currentPage = 0;
                previousTotalItemCount = totalItemCount;
                if (totalItemCount == 0) {
                    loading = true;
                }
            }
            // The last load is over once the list has grown.
            if (loading && totalItemCount > previousTotalItemCount) {
                loading = false;
                previousTotalItemCount = totalItemCount;
            }
            // For example, with 20 rows and the last visible row at 16, 16 + 5 > 20 asks for page
            // 1. Nothing more is asked until the count rises above 20.
            if (!loading && lastVisible + VISIBLE_THRESHOLD > totalItemCount) {
                currentPage++;
                onLoadMore(currentPage);
                loading = true;
            }
        } else if (totalItemCount > offset && lastVisible + VISIBLE_THRESHOLD > totalItemCount) {
            offset = totalItemCount;
            onLoadMore(offset);
        }
    }
}
