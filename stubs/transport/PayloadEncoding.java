// Stand-in for datatransport's payload encoding (com.google.android.datatransport.Encoding) under the name the code uses: an encoding known by its name, such as "proto".
package transport;

public final class PayloadEncoding {
    private final String name;

    private PayloadEncoding(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    /** The encoding of that name (Encoding.of). */
    public static PayloadEncoding of(String name) {
        return new PayloadEncoding(name);
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PayloadEncoding && name.equals(((PayloadEncoding) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
