// Stand-in for Firebase's library-version component (com.google.firebase.platforminfo.LibraryVersionComponent; R8 name rb.f_2) under the name the code uses: its version extractor type.
package platform;

import android.content.Context;

import rb.f_2;

public final class VersionComponent {

    /** Reads a version string from a context (LibraryVersionComponent.VersionExtractor); e is its R8 name. */
    public interface VersionExtractor extends f_2.a_2<Context> {
        String extract(Context context);

        @Override
        default String e(Context context) {
            return extract(context);
        }
    }

    private VersionComponent() {
    }
}
