// Stand-in for androidx.sqlite.framework (FrameworkSQLiteDatabase): SupportSQLiteDatabase over SQLiteDatabase.
package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Only these few calls reach the wrapped SQLiteDatabase in this stub, while the library's class
 * also wraps others such as insert, update, delete and getVersion.
 */
final class FrameworkSQLiteDatabase implements SupportSQLiteDatabase {
    private static final String[] EMPTY_STRING_ARRAY = new String[0];

    final SQLiteDatabase delegate;

    FrameworkSQLiteDatabase(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    @Override
    public void execSQL(String sql) {
        delegate.execSQL(sql);
    }

    @Override
    public Cursor query(String query) {
        return delegate.rawQuery(query, EMPTY_STRING_ARRAY);
    }

    @Override
    public Cursor query(SupportSQLiteQuery query) {
        return query(query, null);
    }

    @Override
    public Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal) {
        // The arguments are bound by the query itself onto the framework's SQLiteQuery.
        return delegate.rawQueryWithFactory((db, driver, editTable, sqLiteQuery) -> {
            query.bindTo(new FrameworkSQLiteProgram(sqLiteQuery));
            return new SQLiteCursor(driver, editTable, sqLiteQuery);
        }, query.getSql(), EMPTY_STRING_ARRAY, null, cancellationSignal);
    }

    @Override
    public SupportSQLiteStatement compileStatement(String sql) {
        return new FrameworkSQLiteStatement(delegate.compileStatement(sql));
    }

    @Override
    public void beginTransaction() {
        delegate.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    @Override
    public void endTransaction() {
        delegate.endTransaction();
    }

    @Override
    public boolean inTransaction() {
        return delegate.inTransaction();
    }
}
