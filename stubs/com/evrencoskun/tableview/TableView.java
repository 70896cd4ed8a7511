// Stand-in for evrencoskun TableView: a corner view, a row of column headers, a column of row headers and the rows of cells, built from RecyclerViews that scroll together; cells take the width of their column header, and a tap on a cell or a row header goes to the table view listener.
package com.evrencoskun.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.listener.ITableViewListener;

import java.util.ArrayList;
import java.util.List;

public class TableView extends FrameLayout {
    private final RecyclerView mColumnHeaderRecyclerView;
    private final RecyclerView mRowHeaderRecyclerView;
    private final RecyclerView mCellRecyclerView;
    private final List<RecyclerView> mRows = new ArrayList<>();
    private final int mRowHeaderWidth;
    private final int mColumnHeaderHeight;
    private AbstractTableAdapter mTableAdapter;
    private ITableViewListener mTableViewListener;
    private View mCornerView;
    private int[] mColumnWidths = new int[0];
    private int mScrollX;
    private boolean mSyncing;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        int rowHeaderWidth = Math.round(55 * density);
        int columnHeaderHeight = Math.round(40 * density);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                int res = attrs.getAttributeResourceValue(i, 0);
                // Only resource references are read, matched by attribute name alone; a literal
                // value such as 60dp gives res 0 and keeps the default, whereas the library's
                // TableView reads any dimension for these attributes.
                if (res != 0 && "row_header_width".equals(name)) {
                    rowHeaderWidth = context.getResources().getDimensionPixelSize(res);
                } else if (res != 0 && "column_header_height".equals(name)) {
                    columnHeaderHeight = context.getResources().getDimensionPixelSize(res);
                }
            }
        }
        mRowHeaderWidth = rowHeaderWidth;
        mColumnHeaderHeight = columnHeaderHeight;

        mColumnHeaderRecyclerView = new RecyclerView(context);
        mColumnHeaderRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        LayoutParams columnLp = new LayoutParams(LayoutParams.MATCH_PARENT, mColumnHeaderHeight);
        columnLp.leftMargin = mRowHeaderWidth;
        addView(mColumnHeaderRecyclerView, columnLp);

        mRowHeaderRecyclerView = new RecyclerView(context);
        mRowHeaderRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        LayoutParams rowLp = new LayoutParams(mRowHeaderWidth, LayoutParams.MATCH_PARENT);
        rowLp.topMargin = mColumnHeaderHeight;
        addView(mRowHeaderRecyclerView, rowLp);

        mCellRecyclerView = new RecyclerView(context);
        mCellRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        LayoutParams cellLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        cellLp.leftMargin = mRowHeaderWidth;
        cellLp.topMargin = mColumnHeaderHeight;
        addView(mCellRecyclerView, cellLp);

        // Vertical scrolling moves the row headers and the cells together.
        mCellRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!mSyncing && dy != 0) {
                    mSyncing = true;
                    mRowHeaderRecyclerView.scrollBy(0, dy);
                    mSyncing = false;
                }
            }
        });
        mRowHeaderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!mSyncing && dy != 0) {
                    mSyncing = true;
                    mCellRecyclerView.scrollBy(0, dy);
                    mSyncing = false;
                }
            }
        });
        mColumnHeaderRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dx != 0) {
                    scrollColumnsTo(recyclerView.computeHorizontalScrollOffset(), recyclerView);
                }
            }
        });
        // The column widths come from the column headers once they are laid out.
        mColumnHeaderRecyclerView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> updateColumnWidths());
    }

    public void setAdapter(AbstractTableAdapter tableAdapter) {
        mTableAdapter = tableAdapter;
        tableAdapter.setTableView(this);
        mColumnHeaderRecyclerView.setAdapter(tableAdapter.getColumnHeaderRecyclerViewAdapter());
        mRowHeaderRecyclerView.setAdapter(tableAdapter.getRowHeaderRecyclerViewAdapter());
        mCellRecyclerView.setAdapter(tableAdapter.getCellRecyclerViewAdapter());
    }

    public void setTableViewListener(ITableViewListener tableViewListener) {
        mTableViewListener = tableViewListener;
    }

    public ITableViewListener getTableViewListener() {
        return mTableViewListener;
    }

    public RecyclerView getRowHeaderRecyclerView() {
        return mRowHeaderRecyclerView;
    }

    public LinearLayoutManager getRowHeaderLayoutManager() {
        return (LinearLayoutManager) mRowHeaderRecyclerView.getLayoutManager();
    }

    public void onItemsSet() {
        if (mCornerView == null && mTableAdapter != null && !mTableAdapter.getColumnHeaderItems().isEmpty()) {
            mCornerView = mTableAdapter.onCreateCornerView(this);
            if (mCornerView != null) {
                addView(mCornerView, new LayoutParams(mRowHeaderWidth, mColumnHeaderHeight));
            }
        }
    }

    public void onRowCreated(RecyclerView row) {
        mRows.add(row);
        row.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dx != 0) {
                    scrollColumnsTo(recyclerView.computeHorizontalScrollOffset(), recyclerView);
                } else if (recyclerView.computeHorizontalScrollOffset() != mScrollX && !mSyncing) {
                    // A row laid out again catches up with the others.
                    mSyncing = true;
                    recyclerView.scrollBy(mScrollX - recyclerView.computeHorizontalScrollOffset(), 0);
                    mSyncing = false;
                }
            }
        });
    }

    // Horizontal scrolling moves the column headers and every row of cells together.
    private void scrollColumnsTo(int x, RecyclerView source) {
        if (mSyncing) {
            return;
        }
        mSyncing = true;
        mScrollX = x;
        if (source != mColumnHeaderRecyclerView) {
            mColumnHeaderRecyclerView.scrollBy(x - mColumnHeaderRecyclerView.computeHorizontalScrollOffset(), 0);
        }
        for (RecyclerView row : mRows) {
            if (row != source && row.getParent() != null) {
                row.scrollBy(x - row.computeHorizontalScrollOffset(), 0);
            }
        }
        mSyncing = false;
    }

    private void updateColumnWidths() {
        RecyclerView.Adapter adapter = mColumnHeaderRecyclerView.getAdapter();
        if (adapter == null) {
            return;
        }
        int[] widths = new int[adapter.getItemCount()];
        for (int i = 0; i < mColumnHeaderRecyclerView.getChildCount(); i++) {
            View child = mColumnHeaderRecyclerView.getChildAt(i);
            int position = mColumnHeaderRecyclerView.getChildAdapterPosition(child);
            if (position >= 0 && position < widths.length) {
                widths[position] = child.getWidth();
            }
        }
        if (!java.util.Arrays.equals(widths, mColumnWidths)) {
            mColumnWidths = widths;
            post(() -> {
                RecyclerView.Adapter cells = mCellRecyclerView.getAdapter();
                if (cells != null) {
                    cells.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Cells take only their column header's width here; the library's TableView makes each column
     * as wide as the widest of its header and its cells.
     */
    public void fitCellToColumn(View cell, int column) {
        if (column < mColumnWidths.length && mColumnWidths[column] > 0) {
            ViewGroup.LayoutParams lp = cell.getLayoutParams();
            if (lp == null) {
                lp = new RecyclerView.LayoutParams(mColumnWidths[column], ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            lp.width = mColumnWidths[column];
            cell.setLayoutParams(lp);
        }
    }
}
