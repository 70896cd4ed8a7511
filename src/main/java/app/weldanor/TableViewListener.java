package app.weldanor;

import android.content.Context;

import tablelistener.TableEventListener;

/* Table view listener */
public final class TableViewListener implements TableEventListener {
    public final Context context;

    /**
     * Keeps the given context in a final field set only here.
     */
    public TableViewListener(Context context) {
        this.context = context;
    }
}
