package app.weldanor;

import android.content.Context;

import com.evrencoskun.tableview.listener.ITableViewListener;

/* Table view listener */
public final class TableViewListener implements ITableViewListener {
    public final Context context;

    /**
     * Keeps the given context in a final field set only here.
     */
    public TableViewListener(Context context) {
        this.context = context;
    }
}
