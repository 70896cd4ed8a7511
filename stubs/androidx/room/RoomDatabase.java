// Stand-in for androidx.room (RoomDatabase): the base of a generated database, with its Builder, transactions that
// report written tables to the InvalidationTracker when they end, and the migration container.
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.Looper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class RoomDatabase {
    protected volatile SupportSQLiteDatabase mDatabase;
    protected List<Callback> mCallbacks;

    private SupportSQLiteOpenHelper mOpenHelper;
    private Executor mQueryExecutor;
    private final InvalidationTracker mInvalidationTracker;

    public RoomDatabase() {
        mInvalidationTracker = createInvalidationTracker();
    }

    /**
     * Room also takes the callbacks, journal mode and main-thread setting from the configuration
     * and checks the required auto-migration specs. Here mCallbacks is never set, and the spec map
     * passed to getAutoMigrations is always empty.
     */
    public void init(DatabaseConfiguration configuration) {
        mOpenHelper = createOpenHelper(configuration);
        for (Migration migration : getAutoMigrations(new HashMap<>())) {
            configuration.migrationContainer.addMigrations(migration);
        }
        mQueryExecutor = configuration.queryExecutor;
    }

    protected abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config);

    protected abstract InvalidationTracker createInvalidationTracker();

    public abstract void clearAllTables();

    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return Collections.emptyMap();
    }

    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return Collections.emptySet();
    }

    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Collections.emptyList();
    }

    public SupportSQLiteOpenHelper getOpenHelper() {
        return mOpenHelper;
    }

    public InvalidationTracker getInvalidationTracker() {
        return mInvalidationTracker;
    }

    public Executor getQueryExecutor() {
        return mQueryExecutor;
    }

    protected void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        mInvalidationTracker.internalInit(db);
    }

    /**
     * Always throws on the main thread; Room skips this check when the builder allowed main-thread
     * queries, which this stub's Builder cannot set.
     */
    public void assertNotMainThread() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock"
                    + " the UI for a long period of time.");
        }
    }

    /** Suspending transactions (withTransaction) are never opened through this stand-in, so no call can be inside one. */
    public void assertNotSuspendingTransaction() {
    }

    public Cursor query(SupportSQLiteQuery query, CancellationSignal signal) {
        assertNotMainThread();
        assertNotSuspendingTransaction();
        if (signal != null) {
            return mOpenHelper.getWritableDatabase().query(query, signal);
        }
        return mOpenHelper.getWritableDatabase().query(query);
    }

    public SupportSQLiteStatement compileStatement(String sql) {
        assertNotMainThread();
        assertNotSuspendingTransaction();
        return mOpenHelper.getWritableDatabase().compileStatement(sql);
    }

    /**
     * Room begins a non-exclusive transaction when write-ahead logging is on; this stub always
     * uses beginTransaction.
     */
    public void beginTransaction() {
        assertNotMainThread();
        SupportSQLiteDatabase database = mOpenHelper.getWritableDatabase();
        mInvalidationTracker.syncTriggers(database);
        database.beginTransaction();
    }

    public void endTransaction() {
        mOpenHelper.getWritableDatabase().endTransaction();
        if (!inTransaction()) {
            // The outermost transaction has ended: tell the observers of the tables it wrote.
            mInvalidationTracker.refreshVersionsAsync();
        }
    }

    public void setTransactionSuccessful() {
        mOpenHelper.getWritableDatabase().setTransactionSuccessful();
    }

    public boolean inTransaction() {
        return mOpenHelper.getWritableDatabase().inTransaction();
    }

    /**
     * Only onOpen exists here; Room's callback also has onCreate and onDestructiveMigration.
     */
    public abstract static class Callback {
        public void onOpen(SupportSQLiteDatabase db) {
        }
    }

    /**
     * Offers only addMigrations; Room's builder also sets callbacks, executors, main-thread
     * queries and destructive fallback.
     */
    public static class Builder<T extends RoomDatabase> {
        private static ExecutorService sIoExecutor;

        private final Class<T> mDatabaseClass;
        private final String mName;
        private final Context mContext;
        private final MigrationContainer mMigrationContainer = new MigrationContainer();

        Builder(Context context, Class<T> klass, String name) {
            mContext = context;
            mDatabaseClass = klass;
            mName = name;
        }

        public Builder<T> addMigrations(Migration... migrations) {
            mMigrationContainer.addMigrations(migrations);
            return this;
        }

        public T build() {
            if (mContext == null) {
                throw new IllegalArgumentException("Cannot provide null context for the database.");
            }
            DatabaseConfiguration configuration = new DatabaseConfiguration(mContext, mName,
                    new FrameworkSQLiteOpenHelperFactory(), mMigrationContainer, ioExecutor());
            T db = Room.getGeneratedImplementation(mDatabaseClass, "_Impl");
            db.init(configuration);
            return db;
        }

        private static synchronized Executor ioExecutor() {
            if (sIoExecutor == null) {
                AtomicInteger count = new AtomicInteger();
                sIoExecutor = Executors.newFixedThreadPool(4, runnable -> {
                    Thread thread = new Thread(runnable, "arch_disk_io_" + count.getAndIncrement());
                    thread.setDaemon(true);
                    return thread;
                });
            }
            return sIoExecutor;
        }
    }

    /** The migrations by start version, then end version. */
    public static class MigrationContainer {
        private final Map<Integer, TreeMap<Integer, Migration>> mMigrations = new HashMap<>();

        public void addMigrations(Migration... migrations) {
            for (Migration migration : migrations) {
                TreeMap<Integer, Migration> targetMap = mMigrations.get(migration.startVersion);
                if (targetMap == null) {
                    targetMap = new TreeMap<>();
                    mMigrations.put(migration.startVersion, targetMap);
                }
                targetMap.put(migration.endVersion, migration);
            }
        }

        /** The steps from start to end, each step going as far as it can; null when there is no such path. */
        public List<Migration> findMigrationPath(int start, int end) {
            List<Migration> result = new ArrayList<>();
            boolean upgrade = end > start;
            while (upgrade ? start < end : start > end) {
                TreeMap<Integer, Migration> targetNodes = mMigrations.get(start);
                if (targetNodes == null) {
                    return null;
                }
                Map.Entry<Integer, Migration> next = upgrade ? targetNodes.floorEntry(end) : targetNodes.ceilingEntry(end);
                if (next == null || (upgrade ? next.getKey() <= start : next.getKey() >= start)) {
                    return null;
                }
                result.add(next.getValue());
                start = next.getKey();
            }
            return result;
        }
    }
}
