// Stand-in for Firebase's data encoder (com.google.firebase.encoders.DataEncoder) under the name the code uses: writes an object as JSON.
package encoders;

import java.io.IOException;
import java.io.Writer;

public interface JsonCodec {

    /** Writes the object to the writer (DataEncoder.encode). */
    void encode(Object obj, Writer writer) throws IOException;
}
