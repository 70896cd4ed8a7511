// Stand-in for androidx.sqlite (SupportSQLiteDatabase): the database calls Room makes.
package androidx.sqlite.db;

import android.database.Cursor;
import android.os.CancellationSignal;

public interface SupportSQLiteDatabase {
    void execSQL(String sql);

    Cursor query(String query);

    Cursor query(SupportSQLiteQuery query);

    Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal);

    SupportSQLiteStatement compileStatement(String sql);

    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    boolean inTransaction();
}
