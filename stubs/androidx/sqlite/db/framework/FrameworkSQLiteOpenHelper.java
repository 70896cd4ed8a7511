// Stand-in for androidx.sqlite.framework (FrameworkSQLiteOpenHelper): an android.database.sqlite.SQLiteOpenHelper
// that hands each open step to the SupportSQLiteOpenHelper.Callback.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

final class FrameworkSQLiteOpenHelper implements SupportSQLiteOpenHelper {
    private final Configuration configuration;
    private OpenHelper delegate;

    FrameworkSQLiteOpenHelper(Configuration configuration) {
        this.configuration = configuration;
    }

    private synchronized OpenHelper getDelegate() {
        if (delegate == null) {
            delegate = new OpenHelper(configuration);
        }
        return delegate;
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        OpenHelper helper = getDelegate();
        return helper.getWrappedDb(helper.getWritableDatabase());
    }

    @Override
    public void close() {
        getDelegate().close();
    }

    private static final class OpenHelper extends SQLiteOpenHelper {
        private final Callback callback;
        private FrameworkSQLiteDatabase wrapped;

        OpenHelper(Configuration configuration) {
            // Unlike the library, no database error handler is passed and onConfigure is not
            // overridden, so the callback's onCorruption and onConfigure are never called here.
            super(configuration.context, configuration.name, null, configuration.callback.version);
            this.callback = configuration.callback;
        }

        synchronized FrameworkSQLiteDatabase getWrappedDb(SQLiteDatabase db) {
            if (wrapped == null || wrapped.delegate != db) {
                wrapped = new FrameworkSQLiteDatabase(db);
            }
            return wrapped;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            callback.onCreate(getWrappedDb(db));
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onUpgrade(getWrappedDb(db), oldVersion, newVersion);
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            callback.onDowngrade(getWrappedDb(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            callback.onOpen(getWrappedDb(db));
        }
    }
}
