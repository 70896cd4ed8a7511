// Stand-in for androidx.sqlite (SupportSQLiteQuery): a query that binds its own arguments.
package androidx.sqlite.db;

public interface SupportSQLiteQuery {
    String getSql();

    void bindTo(SupportSQLiteProgram statement);
}
