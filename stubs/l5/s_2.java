// Stand-in for datatransport's transport context (com.google.android.datatransport.runtime.TransportContext, R8 name l5.s_2): backend name, extras and priority, made by its builder.
package l5;

import com.google.android.datatransport.Priority;

import java.util.Arrays;

public final class s_2 {
    public final String backendName;
    public final byte[] extras;
    public final Priority priority;

    private s_2(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    /** A builder with the default priority (TransportContext.builder()). */
    public static a_2 a() {
        a_2 builder = new a_2();
        builder.c(Priority.DEFAULT);
        return builder;
    }

    /** The same context with another priority (TransportContext.withPriority). */
    public s_2 withPriority(Priority priority) {
        if (priority == null) throw new NullPointerException("Null priority");
        return new s_2(backendName, extras, priority);
    }

    @Override
    public String toString() {
        // The extras print as a bracketed list of byte values, or "null" when unset, unlike
        // TransportContext, which prints them Base64-encoded and as an empty string when unset.
        return "TransportContext(" + backendName + ", " + priority + ", " + Arrays.toString(extras) + ")";
    }

    /** The builder; b(String) sets the backend name, field b the extras, c the priority, a() builds. */
    public static final class a_2 {
        private String backendName;
        public byte[] b;
        private Priority priority;

        public a_2 b(String backendName) {
            if (backendName == null) throw new NullPointerException("Null backendName");
            this.backendName = backendName;
            return this;
        }

        public a_2 c(Priority priority) {
            if (priority == null) throw new NullPointerException("Null priority");
            this.priority = priority;
            return this;
        }

        public s_2 a() {
            if (backendName == null) throw new IllegalStateException("Missing required properties: backendName");
            return new s_2(backendName, b, priority);
        }
    }
}
