// Stand-in for Crashlytics' binary image record (CrashlyticsReport.Session.Event.Application.Execution.BinaryImage, R8 name ga.o): base address, size, name and uuid, built by its builder.
package ga;

public final class o {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    private o(long baseAddress, long size, String name, String uuid) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "BinaryImage{baseAddress=" + baseAddress + ", size=" + size + ", name=" + name + ", uuid=" + uuid + "}";
    }

    /** The builder; a = base address, b = size, c = name, d = uuid. */
    public static final class a_2 {
        public Long a;
        public Long b;
        public String c;
        public String d;

        /** Builds the record; base address, size and name are required. */
        public o a() {
            String missing = "";
            if (a == null) missing += " baseAddress";
            if (b == null) missing += " size";
            if (c == null) missing += " name";
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new o(a, b, c, d);
        }
    }
}
