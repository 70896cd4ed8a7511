// Stand-in for androidx.sqlite (SupportSQLiteProgram): the bind calls of a statement or query.
package androidx.sqlite.db;

public interface SupportSQLiteProgram {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);
}
