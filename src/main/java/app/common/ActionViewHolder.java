/*
 * A static-only helper that splits each entry at its first colon, so the name may itself contain
 * colons: "3:a:b" gives id "3" and name "a:b".
 */
package app.common;

import io.reactivex.functions.BiConsumer;

/**
 * Hands each entry of a resource list to a consumer as (id, name). An entry is "id:name"; one
 * without a colon is its own id.
 */
public final class ActionViewHolder {

    private ActionViewHolder() {
    }

    public static void forEach(String[] entries, BiConsumer<Object, Object> consumer) {
        for (String entry : entries) {
            int colon = entry.indexOf(':');
            try {
                if (colon < 0) {
                    // For example, "golf" is passed as ("golf", "golf").
                    consumer.accept(entry, entry);
                } else {
                    consumer.accept(entry.substring(0, colon), entry.substring(colon + 1));
                }
            } catch (Exception e) {
                // BiConsumer.accept declares Exception, so checked exceptions are wrapped; the
                // first failing entry stops the loop, and later entries are not handed on.
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
            }
        }
    }
}
