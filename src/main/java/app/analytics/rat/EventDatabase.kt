/*
 * Stores queued event payloads in one SQLite table through the EventQueue operations. The
 * autoincrement id keeps insertion order, so take and delete both work on the oldest rows. A
 * sender reads a batch with take and, once it has been delivered, removes the same number of rows
 * with delete. Every operation is synchronized on the instance, so an add cannot slip between the
 * read of a batch and its removal.
 */
package app.analytics.rat

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase

/**
 * The event queue kept in an SQLite table, one payload a row, oldest first.
 */
internal class EventDatabase(context: Context, dbName: String) : AnalyticsDatabaseHelper(context, dbName) {
    private val logger = DebugLogger()

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE $TABLE ($COLUMN_ID INTEGER PRIMARY KEY AUTOINCREMENT, $COLUMN_DATA TEXT NOT NULL)")
    }

    /**
     * An upgrade of the schema drops the table, so any events still queued are lost.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE")
        onCreate(db)
    }

    @Synchronized
    override fun add(item: String) {
        writableDatabase.insert(TABLE, null, ContentValues().apply { put(COLUMN_DATA, item) })
    }

    @Synchronized
    override fun take(): Collection<String> {
        val items = ArrayList<String>()
        // Returns up to BATCH_SIZE rows, oldest first, without removing them; with 250 rows
        // queued, a take gives rows 1 to 100.
        readableDatabase.query(
            TABLE, arrayOf(COLUMN_DATA), null, null, null, null, "$COLUMN_ID ASC", BATCH_SIZE.toString()
        ).use { cursor ->
            while (cursor.moveToNext()) {
                items.add(cursor.getString(0))
            }
        }
        return items
    }

    @Synchronized
    override fun delete(count: Int): Boolean =
        try {
            // Deletes the count lowest ids, the same rows a take just returned, as long as no
            // other delete ran in between.
            writableDatabase.delete(
                TABLE,
                "$COLUMN_ID IN (SELECT $COLUMN_ID FROM $TABLE ORDER BY $COLUMN_ID ASC LIMIT ?)",
                arrayOf(count.toString())
            )
            true
        } catch (e: RuntimeException) {
            // A failure is logged and reported as false, so the rows stay queued.
            logger.error(e, "Failed to delete %d events", count)
            false
        }

    @Synchronized
    override fun size(): Int =
        readableDatabase.rawQuery("SELECT COUNT(*) FROM $TABLE", null).use { cursor ->
            if (cursor.moveToFirst()) cursor.getInt(0) else 0
        }

    @Synchronized
    override fun flush() {
        // Closing the helper releases the open database; the next use of writableDatabase or
        // readableDatabase opens it again.
        close()
    }

    private companion object {
        const val TABLE = "events"
        const val COLUMN_ID = "id"
        const val COLUMN_DATA = "data"
        /** The most events one request carries. */
        const val BATCH_SIZE = 100
    }
}
