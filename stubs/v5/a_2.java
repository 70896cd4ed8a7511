// Stand-in for datatransport's priority mapping (com.google.android.datatransport.runtime.util.PriorityMapping, R8 name v5.a_2): the stored number of a priority and back.
package v5;

import com.google.android.datatransport.Priority;

/**
 * Unlike PriorityMapping, nothing here turns a priority back into its number.
 */
public final class a_2 {
    private a_2() {
    }

    /** The priority stored as the given number (its ordinal). */
    public static Priority b(int value) {
        Priority[] values = Priority.values();
        if (value < 0 || value >= values.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return values[value];
    }
}
