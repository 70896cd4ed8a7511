// Stand-in for androidx.room (util.CursorUtil): column lookup that fails on a missing column.
package androidx.room.util;

import android.database.Cursor;

import java.util.Arrays;

public final class CursorUtil {
    private CursorUtil() {
    }

    public static int getColumnIndexOrThrow(Cursor c, String name) {
        // Only the plain name is looked up; Room's CursorUtil also tries the name wrapped in
        // backticks before it throws.
        int index = c.getColumnIndex(name);
        if (index >= 0) {
            return index;
        }
        throw new IllegalArgumentException("column '" + name + "' does not exist. Available columns: "
                + Arrays.toString(c.getColumnNames()));
    }
}
