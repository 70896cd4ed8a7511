// Stand-in for Firebase's library-version component (com.google.firebase.platforminfo.LibraryVersionComponent, R8 name rb.f_2): its version extractor type.
package rb;

public final class f_2 {

    /** Reads a version string from a context (LibraryVersionComponent.VersionExtractor). */
    public interface a_2<T> {
        String e(T context);
    }

    private f_2() {
    }
}
