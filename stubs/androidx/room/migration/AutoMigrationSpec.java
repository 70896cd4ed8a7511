// Stand-in for androidx.room (migration.AutoMigrationSpec): the type of an auto-migration's spec.
package androidx.room.migration;

/**
 * The library's interface also has a default, empty onPostMigrate(SupportSQLiteDatabase); this
 * stub declares no members.
 */
public interface AutoMigrationSpec {
}
