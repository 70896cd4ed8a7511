// Stand-in for Crashlytics' report JSON reader (com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform, R8 name ha.a_2): its object parser type and two parsers that read plain JSON values.
package ha;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class a_2 {

    /** Reads one object from the reader (CrashlyticsReportJsonTransform.ObjectParser). */
    public interface a_3<T> {
        T c(JsonReader reader) throws IOException;
    }

    public a_2() {
    }

    /** Reads a JSON object into a map of its names to their values. */
    public static Map<String, Object> e(JsonReader reader) throws IOException {
        Map<String, Object> map = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            map.put(reader.nextName(), b(reader));
        }
        reader.endObject();
        return map;
    }

    /** Reads any JSON value: objects become maps, arrays lists, numbers doubles. */
    public static Object b(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                return e(reader);
            case BEGIN_ARRAY: {
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(b(reader));
                }
                reader.endArray();
                return list;
            }
            case BOOLEAN:
                return reader.nextBoolean();
            case NUMBER:
                return reader.nextDouble();
            case NULL:
                reader.nextNull();
                return null;
            default:
                return reader.nextString();
        }
    }
}
