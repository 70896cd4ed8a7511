/*
 * Declares an abstract SQLite helper that also acts as an EventQueue of strings, plus the schema
 * version, thread count and database name other handlers reuse.
 */
package app.analytics.rat

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper

/**
 * Provides standard method for database solutions.
 */
internal abstract class AnalyticsDatabaseHelper(context: Context, dbName: String):
        SQLiteOpenHelper(context, dbName, null, DATABASE_VERSION), EventQueue<String> {

    companion object {
        const val DATABASE_VERSION = 1
        const val MAX_NUMBER_OF_THREADS = 10
        const val DEFAULT_DATABASE_NAME = "database_analytics_sdk"
    }

}
