// Stand-in for Crashlytics' report JSON transform (com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform) under the name the code uses: the report JSON encoder and the parsers of report parts.
package reportjson;

import android.util.Base64;
import android.util.JsonReader;
import android.util.JsonWriter;

import encoders.JsonCodec;
import report.CustomAttribute;
import report.Frame;
import report.FrameList;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class JsonSerializers {

    /** Reads one part of a report (CrashlyticsReportJsonTransform.ObjectParser). */
    public interface JsonSerializer<T> {
        T readJson(JsonReader jsonReader) throws IOException;
    }

    /** The report encoder (CRASHLYTICS_REPORT_JSON_ENCODER): each part as an object of its fields, null fields left out. */
    public static final JsonCodec jsonCodec = new JsonCodec() {
        @Override
        public void encode(Object obj, Writer writer) throws IOException {
            JsonWriter jsonWriter = new JsonWriter(writer);
            write(jsonWriter, obj);
            jsonWriter.flush();
        }
    };

    private JsonSerializers() {
    }

    private static void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else if (value instanceof String || value instanceof Character) {
            writer.value(value.toString());
        } else if (value instanceof Enum) {
            writer.value(((Enum<?>) value).name());
        } else if (value instanceof Boolean) {
            writer.value((Boolean) value);
        } else if (value instanceof Number) {
            writer.value((Number) value);
        } else if (value instanceof byte[]) {
            writer.value(Base64.encodeToString((byte[]) value, Base64.NO_WRAP));
        } else if (value instanceof Iterable) {
            writer.beginArray();
            for (Object item : (Iterable<?>) value) {
                write(writer, item);
            }
            writer.endArray();
        } else if (value instanceof Map) {
            writer.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (entry.getValue() != null) {
                    writer.name(String.valueOf(entry.getKey()));
                    write(writer, entry.getValue());
                }
            }
            writer.endObject();
        } else {
            // Other objects are written by reflection over their own declared non-static fields,
            // so inherited fields are left out; the library's encoder instead uses its generated
            // encoders and their named properties.
            writer.beginObject();
            for (Field field : value.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object fieldValue;
                try {
                    fieldValue = field.get(value);
                } catch (IllegalAccessException e) {
                    throw new IOException(e);
                }
                if (fieldValue != null) {
                    writer.name(field.getName());
                    write(writer, fieldValue);
                }
            }
            writer.endObject();
        }
    }

    /** A custom attribute, its "key" and "value" (parseCustomAttribute). */
    public static CustomAttribute parseEntry(JsonReader jsonReader) throws IOException {
        String key = null;
        String value = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "key":
                    key = jsonReader.nextString();
                    break;
                case "value":
                    value = jsonReader.nextString();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        String missing = "";
        if (key == null) {
            missing += " key";
        }
        if (value == null) {
            missing += " value";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new CustomAttribute(key, value);
    }

    /** An array whose elements the parser reads one by one (parseArray). */
    public static <T> FrameList<T> parseArray(JsonReader jsonReader, JsonSerializer<T> parser) throws IOException {
        List<T> items = new ArrayList<>();
        jsonReader.beginArray();
        while (jsonReader.hasNext()) {
            items.add(parser.readJson(jsonReader));
        }
        jsonReader.endArray();
        return FrameList.from(items);
    }

    /** A stack frame: "pc", "symbol", "file", "offset" and "importance"; the file may be absent (parseEventFrame). */
    public static Frame parseValue(JsonReader jsonReader) throws IOException {
        Long pc = null;
        String symbol = null;
        String file = null;
        Long offset = null;
        Integer importance = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "pc":
                    pc = jsonReader.nextLong();
                    break;
                case "symbol":
                    symbol = jsonReader.nextString();
                    break;
                case "file":
                    file = jsonReader.nextString();
                    break;
                case "offset":
                    offset = jsonReader.nextLong();
                    break;
                case "importance":
                    importance = jsonReader.nextInt();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        String missing = "";
        if (pc == null) {
            missing += " pc";
        }
        if (symbol == null) {
            missing += " symbol";
        }
        if (offset == null) {
            missing += " offset";
        }
        if (importance == null) {
            missing += " importance";
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new Frame(pc, symbol, file, offset, importance);
    }
}
