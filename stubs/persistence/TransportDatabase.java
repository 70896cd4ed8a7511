// Stand-in for datatransport's event store (com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore; its function type is s5.r_2.a_2) under the name the code uses: its default encoding and its cursor helper.
package persistence;

import android.database.Cursor;

import s5.r_2;
import transport.PayloadEncoding;

public final class TransportDatabase {

    /** A function over a cursor or a database (SQLiteEventStore.Function). */
    public interface QueryFunction<T, U> extends r_2.a_2<T, U> {
    }

    /** The encoding of events stored without one (SQLiteEventStore.PROTOBUF_ENCODING). */
    public static final PayloadEncoding defaultEncoding = PayloadEncoding.of("proto");

    private TransportDatabase() {
    }

    /** Applies the function to the cursor and closes the cursor after (SQLiteEventStore.tryWithCursor). */
    public static <T> T withCursor(Cursor cursor, r_2.a_2<? super Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
