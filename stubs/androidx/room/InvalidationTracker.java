// Stand-in for androidx.room (InvalidationTracker): temporary triggers mark each written table in a temporary log
// table; when a write transaction ends, the log is read and cleared, and the observers of those tables are told.
package androidx.room;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public class InvalidationTracker {
    private static final String[] TRIGGERS = new String[] {"UPDATE", "DELETE", "INSERT"};
    private static final String UPDATE_TABLE_NAME = "room_table_modification_log";

    private final RoomDatabase mDatabase;
    private final Map<String, Set<String>> mViewTables;
    /** Lower-case table name to its id, which is its place in mTableNames. */
    private final Map<String, Integer> mTableIdLookup = new HashMap<>();
    private final String[] mTableNames;
    /** The table each trigger goes on: the table itself, or its shadow table (FTS). */
    private final String[] mTriggerTables;
    /** How many observers watch each table, and whether its triggers are there. */
    private final int[] mObserverCounts;
    private final boolean[] mTracked;
    private final Map<Observer, ObserverWrapper> mObserverMap = new LinkedHashMap<>();
    private final AtomicBoolean mPendingRefresh = new AtomicBoolean(false);
    private volatile boolean mInitialized;
    /** The active LiveData of this database: their observers are weak, so something must hold them while active. */
    private final Set<LiveData<?>> mLiveDataContainer = Collections.newSetFromMap(new IdentityHashMap<>());

    public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTablesMap,
                               Map<String, Set<String>> viewTables, String... tableNames) {
        mDatabase = database;
        mViewTables = new HashMap<>();
        for (Map.Entry<String, Set<String>> entry : viewTables.entrySet()) {
            mViewTables.put(entry.getKey().toLowerCase(Locale.US), entry.getValue());
        }
        mTableNames = new String[tableNames.length];
        mTriggerTables = new String[tableNames.length];
        mObserverCounts = new int[tableNames.length];
        mTracked = new boolean[tableNames.length];
        for (int id = 0; id < tableNames.length; id++) {
            String tableName = tableNames[id].toLowerCase(Locale.US);
            mTableIdLookup.put(tableName, id);
            mTableNames[id] = tableName;
            String shadowTable = shadowTablesMap.get(tableNames[id]);
            mTriggerTables[id] = shadowTable != null ? shadowTable.toLowerCase(Locale.US) : tableName;
        }
    }

    /** Called once the database is open: makes the log table and the triggers of the tables watched so far. */
    void internalInit(SupportSQLiteDatabase database) {
        // Room also sets temp_store to MEMORY and recursive_triggers on before making the log
        // table; this stub runs only the CREATE.
        synchronized (this) {
            if (mInitialized) {
                return;
            }
            database.execSQL("CREATE TEMP TABLE IF NOT EXISTS " + UPDATE_TABLE_NAME
                    + " (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
            mInitialized = true;
        }
        syncTriggers(database);
    }

    /** Adds the triggers of every table that gained its first observer. */
    void syncTriggers(SupportSQLiteDatabase database) {
        if (!mInitialized) {
            return;
        }
        synchronized (mObserverMap) {
            for (int tableId = 0; tableId < mTableNames.length; tableId++) {
                if (mObserverCounts[tableId] > 0 && !mTracked[tableId]) {
                    startTrackingTable(database, tableId);
                    mTracked[tableId] = true;
                }
            }
        }
    }

    private void startTrackingTable(SupportSQLiteDatabase database, int tableId) {
        database.execSQL("INSERT OR IGNORE INTO " + UPDATE_TABLE_NAME + " VALUES(" + tableId + ", 0)");
        String tableName = mTriggerTables[tableId];
        for (String trigger : TRIGGERS) {
            database.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_" + tableName + "_"
                    + trigger + "` AFTER " + trigger + " ON `" + tableName + "` BEGIN UPDATE " + UPDATE_TABLE_NAME
                    + " SET invalidated = 1 WHERE table_id = " + tableId + " AND invalidated = 0; END");
        }
    }

    public void addObserver(Observer observer) {
        Set<String> names = new HashSet<>();
        for (String table : observer.mTables) {
            Set<String> viewBaseTables = mViewTables.get(table.toLowerCase(Locale.US));
            if (viewBaseTables != null) {
                names.addAll(viewBaseTables);
            } else {
                names.add(table);
            }
        }
        String[] tableNames = names.toArray(new String[0]);
        int[] tableIds = new int[tableNames.length];
        for (int i = 0; i < tableNames.length; i++) {
            Integer tableId = mTableIdLookup.get(tableNames[i].toLowerCase(Locale.US));
            if (tableId == null) {
                throw new IllegalArgumentException("There is no table with name " + tableNames[i]);
            }
            tableIds[i] = tableId;
        }
        boolean added = false;
        synchronized (mObserverMap) {
            if (!mObserverMap.containsKey(observer)) {
                mObserverMap.put(observer, new ObserverWrapper(observer, tableIds, tableNames));
                for (int tableId : tableIds) {
                    mObserverCounts[tableId]++;
                }
                added = true;
            }
        }
        if (added && mInitialized) {
            syncTriggers(mDatabase.getOpenHelper().getWritableDatabase());
        }
    }

    /** Adds an observer that is dropped once nothing else holds it. */
    public void addWeakObserver(Observer observer) {
        addObserver(new WeakObserver(this, observer));
    }

    /**
     * Only the counts drop here. Room also resyncs and drops the triggers of tables left with no
     * observer, but this stub never resets mTracked, so those triggers stay.
     */
    public void removeObserver(Observer observer) {
        synchronized (mObserverMap) {
            ObserverWrapper wrapper = mObserverMap.remove(observer);
            if (wrapper != null) {
                for (int tableId : wrapper.mTableIds) {
                    mObserverCounts[tableId]--;
                }
            }
        }
    }

    /**
     * A LiveData that runs computeFunction each time it becomes active and after each write to tableNames. Room runs
     * the inTransaction ones on its transaction executor; here every query runs on the one query executor.
     */
    public <T> LiveData<T> createLiveData(String[] tableNames, boolean inTransaction, Callable<T> computeFunction) {
        for (String tableName : tableNames) {
            String name = tableName.toLowerCase(Locale.US);
            if (!mTableIdLookup.containsKey(name) && !mViewTables.containsKey(name)) {
                throw new IllegalArgumentException("There is no table with name " + tableName);
            }
        }
        return new RoomTrackingLiveData<>(mDatabase, mLiveDataContainer, computeFunction, tableNames);
    }

    /** Reads and clears the log on the query executor, then tells the observers of the tables written. */
    public void refreshVersionsAsync() {
        if (mPendingRefresh.compareAndSet(false, true)) {
            mDatabase.getQueryExecutor().execute(mRefreshRunnable);
        }
    }

    private final Runnable mRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Room opens the database at this point when the tracker is not yet initialized, and
            // skips a closed database; this stub just returns.
            if (!mInitialized || !mPendingRefresh.compareAndSet(true, false)) {
                return;
            }
            Set<Integer> invalidatedTableIds = new HashSet<>();
            SupportSQLiteDatabase database = mDatabase.getOpenHelper().getWritableDatabase();
            database.beginTransaction();
            try {
                Cursor cursor = database.query("SELECT * FROM " + UPDATE_TABLE_NAME + " WHERE invalidated = 1");
                try {
                    while (cursor.moveToNext()) {
                        invalidatedTableIds.add(cursor.getInt(0));
                    }
                } finally {
                    cursor.close();
                }
                if (!invalidatedTableIds.isEmpty()) {
                    database.execSQL("UPDATE " + UPDATE_TABLE_NAME + " SET invalidated = 0 WHERE invalidated = 1");
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            if (!invalidatedTableIds.isEmpty()) {
                ObserverWrapper[] wrappers;
                synchronized (mObserverMap) {
                    wrappers = mObserverMap.values().toArray(new ObserverWrapper[0]);
                }
                for (ObserverWrapper wrapper : wrappers) {
                    wrapper.notifyByTableInvalidStatus(invalidatedTableIds);
                }
            }
        }
    };

    /** Told which of its tables were written after each write transaction that touched one. */
    public abstract static class Observer {
        final String[] mTables;

        public Observer(String[] tables) {
            mTables = tables.clone();
        }

        public abstract void onInvalidated(Set<String> tables);
    }

    private static final class ObserverWrapper {
        final Observer mObserver;
        final int[] mTableIds;
        final String[] mTableNames;

        ObserverWrapper(Observer observer, int[] tableIds, String[] tableNames) {
            mObserver = observer;
            mTableIds = tableIds;
            mTableNames = tableNames;
        }

        void notifyByTableInvalidStatus(Set<Integer> invalidatedTablesIds) {
            Set<String> invalidatedTables = new HashSet<>();
            for (int i = 0; i < mTableIds.length; i++) {
                if (invalidatedTablesIds.contains(mTableIds[i])) {
                    invalidatedTables.add(mTableNames[i]);
                }
            }
            if (!invalidatedTables.isEmpty()) {
                mObserver.onInvalidated(invalidatedTables);
            }
        }
    }

    private static final class WeakObserver extends Observer {
        final InvalidationTracker mTracker;
        final WeakReference<Observer> mDelegateRef;

        WeakObserver(InvalidationTracker tracker, Observer delegate) {
            super(delegate.mTables);
            mTracker = tracker;
            mDelegateRef = new WeakReference<>(delegate);
        }

        @Override
        public void onInvalidated(Set<String> tables) {
            Observer delegate = mDelegateRef.get();
            if (delegate == null) {
                mTracker.removeObserver(this);
            } else {
                delegate.onInvalidated(tables);
            }
        }
    }
}
