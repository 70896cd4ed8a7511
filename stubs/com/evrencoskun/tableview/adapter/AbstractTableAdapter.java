// Stand-in for evrencoskun TableView (AbstractTableAdapter): holds the column headers, row headers and cells of a table, makes their views through the subclass, inserts rows, and passes taps on cells and row headers to the table view's listener.
package com.evrencoskun.tableview.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.listener.ITableViewListener;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTableAdapter<CH, RH, C> {
    private List<CH> mColumnHeaderItems = new ArrayList<>();
    private List<RH> mRowHeaderItems = new ArrayList<>();
    private List<List<C>> mCellItems = new ArrayList<>();
    private TableView mTableView;
    final RecyclerView.Adapter<AbstractViewHolder> mColumnHeaderAdapter = new ColumnHeaderAdapter();
    final RecyclerView.Adapter<AbstractViewHolder> mRowHeaderAdapter = new RowHeaderAdapter();
    final RecyclerView.Adapter<RowHolder> mCellAdapter = new CellAdapter();

    public abstract AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(AbstractViewHolder holder, C cellItemModel, int columnPosition, int rowPosition);

    public abstract AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindColumnHeaderViewHolder(AbstractViewHolder holder, CH columnHeaderItemModel, int columnPosition);

    public abstract AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindRowHeaderViewHolder(AbstractViewHolder holder, RH rowHeaderItemModel, int rowPosition);

    public abstract View onCreateCornerView(ViewGroup parent);

    public int getColumnHeaderItemViewType(int position) {
        return 0;
    }

    public int getRowHeaderItemViewType(int position) {
        return 0;
    }

    public int getCellItemViewType(int position) {
        return 0;
    }

    public void setTableView(TableView tableView) {
        mTableView = tableView;
    }

    public void setAllItems(List<CH> columnHeaderItems, List<RH> rowHeaderItems, List<List<C>> cellItems) {
        mColumnHeaderItems = columnHeaderItems != null ? columnHeaderItems : new ArrayList<>();
        mRowHeaderItems = rowHeaderItems != null ? rowHeaderItems : new ArrayList<>();
        mCellItems = cellItems != null ? cellItems : new ArrayList<>();
        mColumnHeaderAdapter.notifyDataSetChanged();
        mRowHeaderAdapter.notifyDataSetChanged();
        mCellAdapter.notifyDataSetChanged();
        if (mTableView != null) {
            mTableView.onItemsSet();
        }
    }

    /** Inserts rows (their headers and cells) at rowPositionStart. */
    public void addRowRange(int rowPositionStart, List<RH> rowHeaderItem, List<List<C>> cellItems) {
        if (rowHeaderItem != null && !rowHeaderItem.isEmpty()) {
            mRowHeaderItems.addAll(rowPositionStart, rowHeaderItem);
            mRowHeaderAdapter.notifyItemRangeInserted(rowPositionStart, rowHeaderItem.size());
        }
        if (cellItems != null && !cellItems.isEmpty()) {
            mCellItems.addAll(rowPositionStart, cellItems);
            // The rows below the inserted ones are bound again, since each row adapter knows its row.
            mCellAdapter.notifyItemRangeInserted(rowPositionStart, cellItems.size());
            mCellAdapter.notifyItemRangeChanged(rowPositionStart + cellItems.size(), mCellItems.size() - rowPositionStart - cellItems.size());
        }
    }

    public List<CH> getColumnHeaderItems() {
        return mColumnHeaderItems;
    }

    public RecyclerView.Adapter<AbstractViewHolder> getColumnHeaderRecyclerViewAdapter() {
        return mColumnHeaderAdapter;
    }

    public RecyclerView.Adapter<AbstractViewHolder> getRowHeaderRecyclerViewAdapter() {
        return mRowHeaderAdapter;
    }

    public RecyclerView.Adapter<? extends RecyclerView.ViewHolder> getCellRecyclerViewAdapter() {
        return mCellAdapter;
    }

    private final class ColumnHeaderAdapter extends RecyclerView.Adapter<AbstractViewHolder> {
        @Override
        public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return onCreateColumnHeaderViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(AbstractViewHolder holder, int position) {
            onBindColumnHeaderViewHolder(holder, mColumnHeaderItems.get(position), position);
        }

        @Override
        public int getItemCount() {
            return mColumnHeaderItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            return getColumnHeaderItemViewType(position);
        }
    }

    private final class RowHeaderAdapter extends RecyclerView.Adapter<AbstractViewHolder> {
        @Override
        public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return onCreateRowHeaderViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(AbstractViewHolder holder, int position) {
            onBindRowHeaderViewHolder(holder, mRowHeaderItems.get(position), position);
            holder.itemView.setOnClickListener(v -> {
                ITableViewListener listener = mTableView != null ? mTableView.getTableViewListener() : null;
                int row = holder.getBindingAdapterPosition();
                if (listener != null && row != RecyclerView.NO_POSITION) {
                    listener.onRowHeaderClicked(holder, row);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mRowHeaderItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            return getRowHeaderItemViewType(position);
        }
    }

    // One horizontal list of cells per row.
    static final class RowHolder extends RecyclerView.ViewHolder {
        final RecyclerView row;

        RowHolder(RecyclerView row) {
            super(row);
            this.row = row;
        }
    }

    private final class CellAdapter extends RecyclerView.Adapter<RowHolder> {
        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView row = new RecyclerView(parent.getContext());
            row.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            if (mTableView != null) {
                mTableView.onRowCreated(row);
            }
            return new RowHolder(row);
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            holder.row.setAdapter(new CellRowAdapter(position));
        }

        @Override
        public int getItemCount() {
            return mCellItems.size();
        }
    }

    private final class CellRowAdapter extends RecyclerView.Adapter<AbstractViewHolder> {
        private final int mRow;

        CellRowAdapter(int row) {
            mRow = row;
        }

        @Override
        public AbstractViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return onCreateCellViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(AbstractViewHolder holder, int position) {
            List<C> row = mCellItems.get(mRow);
            if (mTableView != null) {
                mTableView.fitCellToColumn(holder.itemView, position);
            }
            onBindCellViewHolder(holder, row.get(position), position, mRow);
            // Set after onBindCellViewHolder, so it replaces any click listener the subclass put
            // on itemView there (the row header above does the same); the library instead detects
            // taps through a touch listener on the recycler view.
            holder.itemView.setOnClickListener(v -> {
                ITableViewListener listener = mTableView != null ? mTableView.getTableViewListener() : null;
                int column = holder.getBindingAdapterPosition();
                if (listener != null && column != RecyclerView.NO_POSITION) {
                    listener.onCellClicked(holder, column, mRow);
                }
            });
        }

        @Override
        public int getItemCount() {
            List<C> row = mCellItems.get(mRow);
            return row != null ? row.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return getCellItemViewType(position);
        }
    }
}
