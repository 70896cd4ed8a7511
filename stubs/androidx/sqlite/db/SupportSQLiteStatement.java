// Stand-in for androidx.sqlite (SupportSQLiteStatement): a compiled write statement.
package androidx.sqlite.db;

public interface SupportSQLiteStatement extends SupportSQLiteProgram {
    int executeUpdateDelete();

    long executeInsert();
}
