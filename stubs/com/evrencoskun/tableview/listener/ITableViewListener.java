// Stand-in for evrencoskun TableView (ITableViewListener): the listener that a table view tells of taps on its cells and row headers.
package com.evrencoskun.tableview.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Library adds long-press, column-header callbacks.
 */
public interface ITableViewListener {
    void onCellClicked(RecyclerView.ViewHolder cellView, int column, int row);

    void onRowHeaderClicked(RecyclerView.ViewHolder rowHeaderView, int row);
}
