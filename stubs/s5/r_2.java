// Stand-in for datatransport's event store (com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore, R8 name s5.r_2): its function type over cursors and databases.
package s5;

public final class r_2 {

    /** A function from one value to another (SQLiteEventStore.Function). */
    public interface a_2<T, U> {
        U apply(T input);
    }

    private r_2() {
    }
}
